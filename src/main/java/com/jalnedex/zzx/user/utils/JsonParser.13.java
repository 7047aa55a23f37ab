package com.jalnedex.zzx.user.utils;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.VipUserInfo;
import com.jalnedex.zzx.user.model.deco_order.AddContractSign;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderBill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Turns JSON strings and objects into order bill, contract signing,
// VIP user and refund result values.
public class JsonParser {

	//解析订单账单内容
	public DecoOrderBill parseOrderBillObj(JSONObject obj)
	{
		// Missing string fields become "" and a missing remainSeconds becomes 0, so absent and
		// empty values cannot be told apart. A null obj throws.
		DecoOrderBill order = new DecoOrderBill();
		order.setId(obj.optString("id"));
		order.setType(obj.optString("type"));
		order.setCategory(obj.optString("category"));
		order.setComplexType(obj.optString("complexType"));
		order.setParentId(obj.optString("parentId"));
		order.setOppId(obj.optString("oppId"));
		order.setCOrderId(obj.optString("cOrderId"));
		order.setSN(obj.optString("sN"));
		order.setActiveEvent(obj.optString("activeEvent"));
		order.setSubject(obj.optString("subject"));
		order.setAmount(obj.optString("amount"));
		order.setDiscount(obj.optString("discount"));
		order.setActualAmt(obj.optString("actualAmt"));
		order.setRevCutAmt(obj.optString("revCutAmt"));
		order.setRevCutAmt1(obj.optString("revCutAmt1"));
		order.setDesc(obj.optString("desc"));
		order.setMerOperator(obj.optString("merOperator"));
		order.setMerType(obj.optString("merType"));
		order.setMerId(obj.optString("merId"));
		order.setMerName(obj.optString("merName"));
		order.setPayerAcctType(obj.optString("payerAcctType"));
		order.setPayerAcctId(obj.optString("payerAcctId"));
		order.setPayerAcctName(obj.optString("payerAcctName"));
		order.setLFTime(obj.optString("lFTime"));
		order.setPayId(obj.optString("payId"));
		order.setPayStatus(obj.optString("payStatus"));
		order.setPayType(obj.optString("payType"));
		order.setPayTime(obj.optString("payTime"));
		order.setRefundStatus(obj.optString("refundStatus"));
		order.setRefundTime(obj.optString("refundTime"));
		order.setPayMerBlock(obj.optString("payMerBlock"));
		order.setPayMerStatus(obj.optString("payMerStatus"));
		order.setPayMerType(obj.optString("payMerType"));
		order.setPayMerTime(obj.optString("payMerTime"));
		order.setStatus(obj.optString("status"));
		order.setPayNodeText(obj.optString("payNodeText"));
		order.setActivateTime(obj.optString("activateTime"));
		order.setExpireTime(obj.optString("expireTime"));
		order.setConfirmType(obj.optString("confirmType"));
		order.setConfirmEvent(obj.optString("confirmEvent"));
		order.setComment(obj.optString("comment"));
		order.setUpdTime(obj.optString("updTime"));
		order.setCrtTime(obj.optString("crtTime"));
		order.setCategoryName(obj.optString("categoryName"));
		order.setStatusName(obj.optString("statusName"));
		order.setRemainSeconds(obj.optInt("remainSeconds"));
		order.setStatusName(obj.optString("statusName"));


		// Without an "attList" key the attachment list is left unset. An empty array gives an
		// empty list.
		JSONArray listAtt = obj.optJSONArray("attList");
		if (listAtt != null)
		{
			List<DecoOrderBill.Att> list = new ArrayList<>();
			for (int i = 0; i < listAtt.length(); i++)
			{
				JSONObject objAtt = listAtt.optJSONObject(i);
				// Non-object entries are skipped, so the list can be shorter than the array.
				if (objAtt != null)
				{
					DecoOrderBill.Att att = new DecoOrderBill.Att();
					att.setAttId(objAtt.optString("attId"));
					att.setUrl(objAtt.optString("url"));
					list.add(att);
				}
			}
			order.setAttList(list);
		}

		return order;

	}

    /**
     * Returns null when status is not "0", when "data" is missing or not an object, or when the
     * JSON cannot be parsed, so callers must null-check.
     */
    public AddContractSign parseAddContractSign(String sat)
    {
        try {
            JSONObject obj = new JSONObject(sat);

            if (!obj.optString("status").equals("0")) //请求失败
                return null;

            JSONObject objData = obj.optJSONObject("data");
            if (objData != null)
            {
                AddContractSign addContractSign = new AddContractSign();
                //解析数据
                addContractSign.setContId(objData.optString("contId"));
                addContractSign.setSubject(objData.optString("subject"));
                addContractSign.setComment(objData.optString("comment"));
                addContractSign.setTips(objData.optString("tips"));


                JSONArray listAtt = objData.optJSONArray("attList");
                if (listAtt != null)
                {
                    List<AddContractSign.AttBean> list = new ArrayList<>();
                    for (int i = 0; i < listAtt.length(); i++)
                    {
                        JSONObject objAtt = listAtt.optJSONObject(i);
                        if (objAtt != null)
                        {
                            AddContractSign.AttBean att = new AddContractSign.AttBean();
                            att.setAttId(objAtt.optString("attId"));
                            att.setUrl(objAtt.optString("url"));
                            list.add(att);
                        }
                    }
                    addContractSign.setAttList(list);
                }

                return addContractSign;
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return null;
    }

    /**
     * Never returns null. On a parse error the status stays unset; on a non-"0" status only the
     * status and error message are filled, so callers should check the status first.
     */
    public AddContractSign parseAddContractSave(String str)
    {
        AddContractSign addContractSign = new AddContractSign();
         try {
             JSONObject obj = new JSONObject(str);
             String status = obj.optString("status");
             addContractSign.setStatus(status);

             if (!status.equals("0")) //失败
             {
                 addContractSign.setErrMsg(obj.optString("errmsg"));
                 return addContractSign;
             }

             //成功
             JSONObject objData = obj.optJSONObject("data");
             // A "0" status without a data object still counts as success, with contId and billId
             // left unset.
             if (objData != null)
             {
                 addContractSign.setContId(objData.optString("contId"));
                 addContractSign.setBillId(objData.optString("billId"));
             }


         } catch (JSONException e) {
             e.printStackTrace();
         }

        return addContractSign;
    }

    /**
     * Same contract as parseAddContractSave: the result is never null and the status decides
     * whether the id and validTo fields are meaningful.
     */
    public VipUserInfo getVipUserInfo(String str)
    {
        VipUserInfo vipUserInfo = new VipUserInfo();
        try {

            JSONObject obj = new JSONObject(str);
            String status = obj.optString("status");
            vipUserInfo.setStatus(status);
            if (!status.equals("0")) //失败
            {
                vipUserInfo.setErrMsg(obj.optString("errmsg"));
                return vipUserInfo;
            }

            JSONObject objData = obj.optJSONObject("data");
            if (objData != null)
            {
                vipUserInfo.setId(objData.optString("id"));
                vipUserInfo.setValidTo(objData.optString("validTo"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vipUserInfo;
    }

    /**
     * Returns null for empty input, a non-zero status or unparsable JSON; otherwise the raw "data"
     * text, which is "" when the key is absent.
     */
    public String getResultOfRefund(String str)
    {
        String result = null;
        if (CommonUtiles.isEmpty(str))   return result;

        try {
            JSONObject object = new JSONObject(str);
            // Unlike the other parsers, status is compared as an int, so "0" and 0 both pass, and
            // a missing or non-numeric status also reads as 0 and passes.
            if (object.optInt("status") != 0)
                return result;
            String strData = object.optString("data");

            result = strData;
        } catch (JSONException e) {

            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return result;
    }

}
