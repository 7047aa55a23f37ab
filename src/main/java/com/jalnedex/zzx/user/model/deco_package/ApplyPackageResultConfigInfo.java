/*
 * Holds two groups of tip text: pay_tips keeps one list of entries under ql, and result_tips keeps
 * two lists under ql and pl. Each entry pairs a text line with a subtext list. Only the pay_tips
 * entries type their subtext as List<String>; the two result_tips entry classes use List<?> and
 * share the same shape under different names.
 */
package com.jalnedex.zzx.user.model.deco_package;

import java.io.Serializable;
import java.util.List;

public class ApplyPackageResultConfigInfo implements Serializable{
    private PayTipsBean pay_tips;
    private ResultTipsBean result_tips;

    public PayTipsBean getPay_tips() {
        return pay_tips;
    }

    public void setPay_tips(PayTipsBean pay_tips) {
        this.pay_tips = pay_tips;
    }

    public ResultTipsBean getResult_tips() {
        return result_tips;
    }

    public void setResult_tips(ResultTipsBean result_tips) {
        this.result_tips = result_tips;
    }

    /**
     * Static nested types can each be serialized on their own, but serializing the whole object
     * also needs the list instances inside it to be serializable.
     */
    public static class PayTipsBean implements Serializable {
        private List<QlBean> ql;

        public List<QlBean> getQl() {
            return ql;
        }

        public void setQl(List<QlBean> ql) {
            this.ql = ql;
        }

        /**
         * Its subtext is a List<String>, so callers get Strings back directly, unlike the entries
         * in ResultTipsBean.
         */
        public static class QlBean implements Serializable {
            private String text;
            private List<String> subtext;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<String> getSubtext() {
                return subtext;
            }

            public void setSubtext(List<String> subtext) {
                this.subtext = subtext;
            }
        }
    }

    public static class ResultTipsBean implements Serializable {
        private List<QlBeanX> ql;
        private List<PlBean> pl;

        public List<QlBeanX> getQl() {
            return ql;
        }

        public void setQl(List<QlBeanX> ql) {
            this.ql = ql;
        }

        public List<PlBean> getPl() {
            return pl;
        }

        public void setPl(List<PlBean> pl) {
            this.pl = pl;
        }

        public static class QlBeanX implements Serializable {
            private String text;
            /**
             * With List<?>, elements come back as Object and nothing but null can be added through
             * this reference, so callers that need Strings must check or cast each element.
             */
            private List<?> subtext;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<?> getSubtext() {
                return subtext;
            }

            public void setSubtext(List<?> subtext) {
                this.subtext = subtext;
            }
        }

        public static class PlBean implements Serializable {
            private String text;
            private List<?> subtext;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<?> getSubtext() {
                return subtext;
            }

            public void setSubtext(List<?> subtext) {
                this.subtext = subtext;
            }
        }
    }
}
