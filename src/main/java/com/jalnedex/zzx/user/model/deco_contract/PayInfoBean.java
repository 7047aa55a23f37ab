/*
 * Holds two amount strings and three PayItemBean entries, each carrying a title, description,
 * amount, tip title and tip content. Amounts are text, and nothing here sums the items or checks
 * them against actPayAmount or payAmount. Any of the three items may be null until set.
 */
package com.jalnedex.zzx.user.model.deco_contract;

import java.io.Serializable;
import java.util.List;

public class PayInfoBean implements Serializable{

    /**
     * Kept as strings, so arithmetic on these needs parsing, which throws NumberFormatException on
     * null, empty or non-numeric text.
     */
    private String actPayAmount;
    private String payAmount;
    private PayItemBean shigong;
    private PayItemBean jianli;
    private PayItemBean mianji;

    public String getActPayAmount() {
        return actPayAmount;
    }

    public void setActPayAmount(String actPayAmount) {
        this.actPayAmount = actPayAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public PayItemBean getShigong() {
        return shigong;
    }

    public void setShigong(PayItemBean shigong) {
        this.shigong = shigong;
    }

    public PayItemBean getJianli() {
        return jianli;
    }

    public void setJianli(PayItemBean jianli) {
        this.jianli = jianli;
    }

    public PayItemBean getMianji() {
        return mianji;
    }

    public void setMianji(PayItemBean mianji) {
        this.mianji = mianji;
    }

    /**
     * Static, so it keeps no reference to an enclosing PayInfoBean and can be built or serialized
     * on its own.
     */
    public static class PayItemBean implements Serializable {

        private String title;
        private String desc;
        private String amount;
        private String tips_title;

        public String getTips_title() {
            return tips_title;
        }

        public void setTips_title(String tips_title) {
            this.tips_title = tips_title;
        }

        public List<ContractConfigInfo.Tips_Content> getTips_content() {
            return tips_content;
        }

        public void setTips_content(List<ContractConfigInfo.Tips_Content> tips_content) {
            this.tips_content = tips_content;
        }

        /**
         * Serialization succeeds only if the list and each Tips_Content in it are serializable at
         * runtime.
         */
        private List<ContractConfigInfo.Tips_Content> tips_content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
