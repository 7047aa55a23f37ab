/*
 * Groups the data of a request view: two RequestPeople lists under offers, a QlBean setting object
 * per name under request_conf, a TopAlert, and a separate designerOffers list. OffersBean and
 * RequestConfBean both use the member names pl and ql; the first holds RequestPeople lists and the
 * second holds one QlBean under each name. Every class here only stores values through getters and
 * setters, and no method computes or checks anything. Any field never set stays null, 0, 0.0 or
 * false.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance with java.io needs every non-null value it holds, including the lists
 * and the TopAlert, to be serializable at runtime. No serialVersionUID is declared, so changing
 * the fields changes the computed one, and data serialized before the change will not read back.
 */
public class DecoOrderRequestInfo implements Serializable {

    private OffersBean offers;
    private RequestConfBean request_conf;
    private TopAlert topAlert;
    /**
     * Kept apart from offers and null unless set; the getter returns the stored list itself, not a
     * copy.
     */
    private List<RequestPeople> designerOffers;

    public List<RequestPeople> getDesignerOffers() {
        return designerOffers;
    }

    public void setDesignerOffers(List<RequestPeople> designerOffers) {
        this.designerOffers = designerOffers;
    }

    public TopAlert getTopAlert() {
        return topAlert;
    }

    public void setTopAlert(TopAlert topAlert) {
        this.topAlert = topAlert;
    }


    public OffersBean getOffers() {
        return offers;
    }

    public void setOffers(OffersBean offers) {
        this.offers = offers;
    }

    public RequestConfBean getRequest_conf() {
        return request_conf;
    }

    public void setRequest_conf(RequestConfBean request_conf) {
        this.request_conf = request_conf;
    }

    public static class OffersBean implements Serializable {
        private List<RequestPeople> pl;
        private List<RequestPeople> ql;

        public List<RequestPeople> getPl() {
            return pl;
        }

        public void setPl(List<RequestPeople> pl) {
            this.pl = pl;
        }

        public List<RequestPeople> getQl() {
            return ql;
        }

        public void setQl(List<RequestPeople> ql) {
            this.ql = ql;
        }


    }

    public static class RequestConfBean implements Serializable {
        /**
         * Both fields use the same QlBean type, so pl and ql carry identical sets of settings.
         */
        private QlBean pl;
        private QlBean ql;

        public QlBean getPl() {
            return pl;
        }

        public void setPl(QlBean pl) {
            this.pl = pl;
        }

        public QlBean getQl() {
            return ql;
        }

        public void setQl(QlBean ql) {
            this.ql = ql;
        }

        public static class QlBean implements Serializable {
            private String bill_desc;
            private int max_num;
            private int single_num;
            /**
             * Stored as a double while deduct_fee below is an int, so arithmetic that mixes the
             * two is promoted to double.
             */
            private double order_fee;
            private int deduct_fee;
            private String qType;
            private String bill_cat;
            private int pay_expired;
            /**
             * Defaults to false when never set; it is read through isNeedPay, the boolean getter
             * form.
             */
            private boolean needPay;

            public String getQType() {
                return qType;
            }

            public void setQType(String qType) {
                this.qType = qType;
            }


            public boolean isNeedPay() {
                return needPay;
            }

            public void setNeedPay(boolean needPay) {
                this.needPay = needPay;
            }

            public String getBill_cat() {
                return bill_cat;
            }

            public void setBill_cat(String bill_cat) {
                this.bill_cat = bill_cat;
            }

            public String getBill_desc() {
                return bill_desc;
            }

            public void setBill_desc(String bill_desc) {
                this.bill_desc = bill_desc;
            }

            public int getMax_num() {
                return max_num;
            }

            public void setMax_num(int max_num) {
                this.max_num = max_num;
            }

            public int getSingle_num() {
                return single_num;
            }

            public void setSingle_num(int single_num) {
                this.single_num = single_num;
            }

            public double getOrder_fee() {
                return order_fee;
            }

            public void setOrder_fee(double order_fee) {
                this.order_fee = order_fee;
            }

            public int getDeduct_fee() {
                return deduct_fee;
            }

            public void setDeduct_fee(int deduct_fee) {
                this.deduct_fee = deduct_fee;
            }

            public int getPay_expired() {
                return pay_expired;
            }

            public void setPay_expired(int pay_expired) {
                this.pay_expired = pay_expired;
            }
        }
    }
}
