package com.jalnedex.zzx.user.utils;

import android.util.Log;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.im.domain.GrouponActivityDetailInfo;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.im.domain.GrouponQuotationInfo;
import com.jalnedex.zzx.user.im.domain.MemberPermissionInfo;
import com.jalnedex.zzx.user.im.domain.MyDemandInfo;
import com.jalnedex.zzx.user.im.domain.PayDetailInfo;
import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.model.BulletinInfo;
import com.jalnedex.zzx.user.model.CollectionTypeInfo;
import com.jalnedex.zzx.user.model.DecoEnrollInfo;
import com.jalnedex.zzx.user.model.ImageInfo;
import com.jalnedex.zzx.user.model.LeaderOfferInfo;
import com.jalnedex.zzx.user.model.MaterialImageInfo;
import com.jalnedex.zzx.user.model.MyProjectLeaderOfferlInfo;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.model.deco_article.ArticleItemInfo;
import com.jalnedex.zzx.user.model.deco_article.DecoArticleInfo;
import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo;
import com.jalnedex.zzx.user.model.deco_contract.PayInfoBean;
import com.jalnedex.zzx.user.model.deco_contract.UserInfoBean;
import com.jalnedex.zzx.user.model.main_material.ActionInfo;
import com.jalnedex.zzx.user.model.main_material.AddressInfo;
import com.jalnedex.zzx.user.model.main_material.AttributeInfo;
import com.jalnedex.zzx.user.model.main_material.BrandInfo;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.model.main_material.MaterialOptionInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderDetailInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferListAndMallsInfo;
import com.jalnedex.zzx.user.model.main_material.RequestTemplateInfo;
import com.jalnedex.zzx.user.model.main_material.SearchResultMallKey;
import com.jalnedex.zzx.user.model.main_material.SubAttributeInfo;
import com.jalnedex.zzx.user.model.main_material.SubItemInfo;
import com.jalnedex.zzx.user.model.main_material.TypeInfo;
import com.jalnedex.zzx.user.model.material_store.MaterialShopInfo;
import com.jalnedex.zzx.user.seek_designer.model.CommentsInfo;
import com.jalnedex.zzx.user.seek_designer.model.DataInfo;
import com.jalnedex.zzx.user.seek_designer.model.DesignerConfigInfo;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.IntegralRecordInfo;
import com.jalnedex.zzx.user.seek_designer.model.ProjectInfo;
import com.jalnedex.zzx.user.seek_designer.model.SeekDesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.StyleInfo;
import com.jalnedex.zzx.user.seek_designer.model.WorkInfo;
import com.jalnedex.zzx.user.seek_material.model.ArticleInfo;
import com.jalnedex.zzx.user.seek_material.model.GraphicsTextInfo;
import com.jalnedex.zzx.user.seek_material.model.LeaderInfo;
import com.jalnedex.zzx.user.seek_material.model.MaterialInfo;
import com.jalnedex.zzx.user.seek_material.model.SearchResultInfo;
import com.jalnedex.zzx.user.seek_material.model.SeekMaterialInfo;
import com.jalnedex.zzx.user.seek_material.model.SubtypesAndBrandsInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no parsing state of its own: every parser works only on its argument and local variables,
 * so the only field that lives across calls is the singleton reference. Static and instance
 * parsers sit side by side; the instance ones (order lists, offer detail, merchant profile) need
 * an object, which the private constructor limits to the one made in getInstnace.
 */
public class JsonParserForMaterial extends JsonParser {
    /**
     * Tag passed to AppLog.LOG and Log.e by several parsers; the rest pass the same literal text
     * directly, so changing this value does not change every log line.
     */
    private final static String TAG = "JSON_PARSER_ERROR";

    /**
     * Private so that code outside this class cannot create instances; the only object comes from
     * getInstnace.
     */
    private JsonParserForMaterial() {
    }

    /**
     * Stays null until the first getInstnace call, then keeps pointing to that same object for the
     * life of the class.
     */
    private static JsonParserForMaterial _instance;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call, which is how callers reach the non-static parsers such as getMaterialOrderList.
     */
    public static JsonParserForMaterial getInstnace() {
        if (_instance == null)
            _instance = new JsonParserForMaterial();
        return _instance;
    }

    /****
     * {
     * status : 0,
     * attributes : {
     * size : {
     * title : 尺寸,
     * visible:true,
     * multiple:false,
     * attributes : [
     * {
     * key : width,
     * name : 宽度
     * },
     * {
     * key : length,
     * name : 长度
     * },
     * {
     * key : height,
     * name : 高度
     * }
     * ]
     * },
     * texture : {
     * title : 材质,
     * visible : true,
     * multiple : true,
     * attributes : [
     * {
     * key : diban,
     * name : 底板
     * }
     * ]
     * }
     * },
     * dictData : {    //字典数据
     * key : [{"id":..., "code":..., "name":...}, ...]
     * }
     * }
     */
    public static RequestTemplateInfo parserTemplateByType(String response) {

        // Stays null unless the status is "0"; once it is assigned, any later JSONException still
        // returns this partly filled template, because the catch below only prints the trace and
        // falls through to the return.
        RequestTemplateInfo requestTemplateInfo = null;
        JSONObject jsonObject;
        try {
            // Text that is not a JSON object makes this constructor throw, so the catch runs
            // before anything is assigned and the method returns null.
            jsonObject = new JSONObject(response);

            JSONObject attrs_json;
            JSONArray type_list_json;
            JSONArray subAttArray;
            JSONObject subAttObject;

            JSONObject dictDataObject;

            // optString turns a numeric status 0 into "0", so {"status":0} and {"status":"0"} both
            // pass; a missing status yields "" and the method returns null.
            if ("0".equals(jsonObject.optString("status"))) {
                requestTemplateInfo = new RequestTemplateInfo();
                AttributeInfo attributeInfo;
                SubAttributeInfo subAttributeInfo;
                TypeInfo typeInfo;
                List<TypeInfo> typeInfoList;

                // With no "attributes" object the template comes back empty: the early return also
                // skips the locally added requirement entries and the "dictData" lookup below.
                if ((attrs_json = jsonObject.optJSONObject("attributes")) == null) {
                    return requestTemplateInfo;
                }
                // Every key under "attributes" whose value is an object becomes one AttributeInfo
                // stored under that same key; keys whose values are not objects are skipped
                // without error.
                Iterator<String> keys = attrs_json.keys();
                while (keys.hasNext()) {
                    String str_key = keys.next();
                    JSONObject object = attrs_json.optJSONObject(str_key);
                    if (object != null) {
                        attributeInfo = new AttributeInfo();
                        // optBoolean returns false when the key is absent and also accepts the
                        // strings "true" and "false", so an attribute without "visible" is treated
                        // as hidden.
                        attributeInfo.visible = object.optBoolean("visible");
                        attributeInfo.title = object.optString("title");
                        attributeInfo.multiple = object.optBoolean("multiple");
                        // An attribute with no inner "attributes" array is still stored below,
                        // just without any sub-attribute added to it.
                        if ((subAttArray = object.optJSONArray("attributes")) != null) {
                            for (int i = 0; i < subAttArray.length(); i++) {
                                subAttributeInfo = new SubAttributeInfo();
                                // getJSONObject throws when an element is not an object; the catch
                                // then returns the template holding only the attributes stored
                                // before that element.
                                subAttObject = subAttArray.getJSONObject(i);
                                subAttributeInfo.key = subAttObject.optString("key");
                                subAttributeInfo.name = subAttObject.optString("name");
                                attributeInfo.subAttrList.add(subAttributeInfo);
                            }
                        }
                        // Tracing the sample above: key "size" stores an AttributeInfo titled 尺寸,
                        // visible true, multiple false, with three sub-attributes width, length
                        // and height in array order.
                        requestTemplateInfo.typeAttributesMap.put(str_key, attributeInfo);
                    }// End if
                }// End while
                // 处理前端需要特殊处理的字段
                for (int i = 0; i < Constants.REQUIREMENT_ATTRIBUTE_KEY.length; i++) {
                    // Local entries carry only a title and visible set to true; multiple keeps its
                    // default and no sub-attributes are added.
                    attributeInfo = new AttributeInfo();
                    attributeInfo.title = Constants.REQUIREMENT_ATTRIBUTE_VALUE[i];
                    attributeInfo.visible = true;
                    requestTemplateInfo.typeAttributesMap.put(Constants.REQUIREMENT_ATTRIBUTE_KEY[i], attributeInfo);
                }

                // "dictData" is optional; without it dictDataMap is left as the model created it
                // and the template is still returned.
                if ((dictDataObject = jsonObject.optJSONObject("dictData")) != null) {
                    Iterator<String> dictDataKeyIterator = dictDataObject.keys();
                    while (dictDataKeyIterator.hasNext()) {
                        String str_key = dictDataKeyIterator.next();
                        // A fresh list is made for each dictionary key, but it is stored only when
                        // that key's value is an array, so non-array values leave no entry.
                        typeInfoList = new ArrayList<TypeInfo>();
                        type_list_json = dictDataObject.optJSONArray(str_key);
                        if (type_list_json != null) {
                            for (int i = 0; i < type_list_json.length(); i++) {
                                // A non-object element makes getJSONObject throw, abandoning the
                                // remaining dictionary keys; the template already holds all
                                // attributes and any dictionaries finished earlier.
                                JSONObject json = type_list_json.getJSONObject(i);
                                if(json != null) {
                                    typeInfo = new TypeInfo();
                                    typeInfo.setCode(json.optString("code"));
                                    typeInfo.setId(json.optString("id"));
                                    typeInfo.setName(json.optString("name"));
                                    typeInfoList.add(typeInfo);
                                }
                            }// End for
                            // Example:
                            // {"dictData":{"style":[{"id":"3","code":"s","name":"Plain"}]}} stores
                            // dictDataMap["style"] as a list with one TypeInfo whose code, id and
                            // name are "s", "3" and "Plain".
                            requestTemplateInfo.dictDataMap.put(str_key, typeInfoList);
                        }
                    }// End while
                }// End if
            }// End if
        } catch (JSONException e) {
            // Only prints the stack trace; the method then returns either null or the partial
            // template, depending on how far it got.
            e.printStackTrace();
        }
        return requestTemplateInfo;
    }

    /****
     * 获取二级分类列表
     */
    public static List<ItemInfo> parseSubCategoryList(String response) {

        // Null when the status is not "0", when "types" is missing or not an array, or when the
        // text fails to parse before the list exists; an empty "types" array gives an empty list.
        List<ItemInfo> itemInfoList = null;
        ItemInfo itemInfo;
        JSONObject jsonObject;
        JSONObject json;
        JSONArray subType;
        JSONArray childArray;
        try {
            jsonObject = new JSONObject(response);

            // Same status rule as the other parsers: string or numeric 0 passes, anything else
            // leaves the result null.
            if ("0".equals(jsonObject.optString("status"))) {

                if ((subType = jsonObject.optJSONArray("types")) != null) {
                    itemInfoList = new ArrayList<ItemInfo>();
                    for (int i = 0; i < subType.length(); i++) {
                        // optJSONObject returns null for elements that are not objects; each
                        // element becomes one top-level ItemInfo.
                        json = subType.optJSONObject(i);
                        itemInfo = new ItemInfo();
                        // The server's "logo" is stored as the item's icon, and "brandCount" is
                        // kept as text without conversion.
                        itemInfo.setIcon(json.optString("logo"));
                        itemInfo.setId(json.optString("id"));
                        itemInfo.setName(json.optString("name"));
                        itemInfo.setBrandCount(json.optString("brandCount"));
                        // Children are optional; when present each child object becomes a
                        // SubItemInfo with only id and name.
                        if ((childArray = json.optJSONArray("children")) != null) {
                            List<SubItemInfo> subItemInfoList = new ArrayList<SubItemInfo>();
                            for (int j = 0; j < childArray.length(); j++) {
                                SubItemInfo subItemInfo;
                                // The json variable is reused for the child element here, so every
                                // read from the parent type must stay above the children loop or
                                // it would read from the last child instead.
                                json = childArray.optJSONObject(j);
                                if (json != null) {
                                    subItemInfo = new SubItemInfo();
                                    subItemInfo.setId(json.optString("id"));
                                    subItemInfo.setName(json.optString("name"));
                                    subItemInfoList.add(subItemInfo);
                                }// End if
                            }// End for
                            // The child list is replaced only when "children" exists; otherwise
                            // the item keeps whatever child list ItemInfo starts with.
                            itemInfo.setChildItemList(subItemInfoList);
                        }
                        // Every type is added, with or without children, so the list length equals
                        // the number of elements in "types".
                        itemInfoList.add(itemInfo);
                    }// End for
                }// End if
            }// End if
        } catch (JSONException e) {
            // Prints the trace; a failure inside the loop returns the list built so far because it
            // was created before the loop.
            e.printStackTrace();
        }
        return itemInfoList;
    }

    /****
     * 获取用户的需求单列表
     */
    public List<RequestOrderInfo> getMaterialOrderList(String response) {
        // Instance parser reached through getInstnace. Returns null for a non-"0" status, a
        // missing "result" object or a missing "requests" array; an empty "requests" array gives
        // an empty list.
        List<RequestOrderInfo> requestOrderInfoList = null;

        JSONObject jsonObject;
        JSONObject json;
        JSONArray requestArray;

        RequestOrderInfo requestInfo;
        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                // jsonObject is switched to the "result" object, so every later read in this
                // method is relative to "result" rather than the root.
                if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                    return null;
                }

                if ((requestArray = jsonObject.optJSONArray("requests")) != null) {

                    requestOrderInfoList = new ArrayList<RequestOrderInfo>();

                    for (int i = 0; i < requestArray.length(); i++) {

                        requestInfo = new RequestOrderInfo();
                        // getJSONObject throws on a non-object element; the catch logs it and the
                        // list returned holds only the requests before it.
                        json = requestArray.getJSONObject(i);

                        if (json != null) {
                            // Copies the code, creation time, id, image URL, four type levels as
                            // name and id pairs, the price range and the offer count, all as the
                            // raw strings the server sent.
                            requestInfo.setCode(json.optString("code"));
                            requestInfo.setCrtTime(json.optString("crtTime"));
                            requestInfo.setId(json.optString("id"));
                            requestInfo.setImageURL(json.optString("imageURL"));
                            requestInfo.setL1Type(json.optString("l1Type"));
                            requestInfo.setL1TypeId(json.optString("l1TypeId"));
                            requestInfo.setL2Type(json.optString("l2Type"));
                            requestInfo.setL2TypeId(json.optString("l2TypeId"));
                            requestInfo.setL3Type(json.optString("l3Type"));
                            requestInfo.setL3TypeId(json.optString("l3TypeId"));
                            requestInfo.setL4Type(json.optString("l4Type"));
                            requestInfo.setL4TypeId(json.optString("l4TypeId"));
                            // Prices stay text: {"priceFrom":100,"priceTo":250} is stored as "100"
                            // and "250", so callers convert them if they need numbers.
                            requestInfo.setPriceFrom(json.optString("priceFrom"));
                            requestInfo.setPriceTo(json.optString("priceTo"));
                            requestInfo.setOfferCount(json.optString("offerCount"));
                            requestOrderInfoList.add(requestInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Logs only the exception message under TAG and returns whatever list exists at that
            // point.
            AppLog.LOG(TAG, e.getMessage());
        }
        return requestOrderInfoList;
    }

    /***
     * 获取用户的需求单详情
     */
    public RequestOrderDetailInfo getUserRequestOrderDetail(String response) {

        // Builds the detail from the "request" object, then needs an "offers" object as well; when
        // "offers" is missing the already parsed request is thrown away and null is returned.
        RequestOrderDetailInfo requestOrderDetailInfo = null;
        JSONObject jsonObject;
        JSONArray jsonArray;
        JSONObject json;
        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                JSONObject request_json;
                // Without a "request" object the result stays null, and the offers and malls below
                // are never read.
                if ((request_json = jsonObject.optJSONObject("request")) != null) {
                    requestOrderDetailInfo = new RequestOrderDetailInfo();
                    requestOrderDetailInfo.setId(request_json.optString("id"));
                    requestOrderDetailInfo.setPriceFrom(request_json.optString("priceFrom"));
                    requestOrderDetailInfo.setPriceTo(request_json.optString("priceTo"));
                    requestOrderDetailInfo.setCrtTime(request_json.optString("crtTime"));
                    requestOrderDetailInfo.setImageURL(request_json.optString("imageURL"));
                    requestOrderDetailInfo.setL1TypeId(request_json.optString("l1TypeId"));
                    requestOrderDetailInfo.setL2TypeId(request_json.optString("l2TypeId"));
                    requestOrderDetailInfo.setL3Type(request_json.optString("l3Type"));
                    requestOrderDetailInfo.setL3TypeId(request_json.optString("l3TypeId"));
                    requestOrderDetailInfo.setOfferCount(request_json.optString("offerCount"));

                    JSONObject size_json;
                    // "size" is an object here with title and value; when it is missing both
                    // setters are skipped and the model keeps its defaults.
                    if ((size_json = request_json.optJSONObject("size")) != null) {
                        requestOrderDetailInfo.setSizeTitle(size_json.optString("title"));
                        requestOrderDetailInfo.setSizeValue(size_json.optString("value"));
                    }

                    requestOrderDetailInfo.setStatus(request_json.optString("status"));
                    requestOrderDetailInfo.setComment(request_json.optString("comment"));

                    // Attachments are appended to the list returned by getImageList; entries that
                    // are not objects are skipped, and each stored image keeps its id, url and
                    // type.
                    if ((jsonArray = request_json.optJSONArray("attachments")) != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if ((json = jsonArray.optJSONObject(i)) != null) {
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setImageId(json.optString("id"));
                                imageInfo.setImageUrl(json.optString("url"));
                                imageInfo.setType(json.optString("type"));
                                requestOrderDetailInfo.getImageList().add(imageInfo);
                            }// End if
                        }
                    }

                    JSONObject tags_json;
                    // Every key under "tags" maps to an array of tag objects, copied into
                    // getTagsMap under the same key, so the number of entries matches the number
                    // of keys.
                    if ((tags_json = request_json.optJSONObject("tags")) != null) {
                        Iterator<?> iterator = tags_json.keys();
                        if (iterator != null) {
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                // getJSONArray throws when a tag key's value is not an array; the
                                // catch then returns the detail with request fields set but
                                // without any offers or malls.
                                JSONArray subTag = tags_json.getJSONArray(key);
                                if (subTag != null) {
                                    List<SubItemInfo> infoList = new ArrayList<SubItemInfo>();
                                    for (int i = 0; i < subTag.length(); i++) {
                                        // Each tag element becomes a SubItemInfo with id and name;
                                        // the json variable is reused here, and the request object
                                        // itself is read through request_json.
                                        json = subTag.optJSONObject(i);
                                        SubItemInfo tagInfo = new SubItemInfo();
                                        tagInfo.setId(json.optString("id"));
                                        tagInfo.setName(json.optString("name"));
                                        infoList.add(tagInfo);
                                    }
                                    requestOrderDetailInfo.getTagsMap().put(key, infoList);
                                }
                            }
                        }
                    }

                    // 没有报价信息时不返回详情
                    if ((jsonObject = jsonObject.optJSONObject("offers")) == null) {
                        return null;
                    }
                    JSONArray itemArray;
                    // The items array is optional; without it the detail is returned with an empty
                    // offer list, as long as "offers" itself exists.
                    if ((itemArray = jsonObject.optJSONArray("items")) != null) {
                        for (int i = 0; i < itemArray.length(); i++) {
                            RequestOrderOfferInfo requestOrderOfferInfo = new RequestOrderOfferInfo();
                            // getJSONObject throws for a non-object item, ending the parse with
                            // the offers added so far.
                            json = itemArray.getJSONObject(i);
                            if (request_json != null) {
                                requestOrderOfferInfo.setName(json.optString("name"));
                                requestOrderOfferInfo.setId(json.optString("id"));
                                requestOrderOfferInfo.setLogo(json.optString("logo"));
                                requestOrderOfferInfo.setL2TypeId(json.optString("l2TypeId"));
                                requestOrderOfferInfo.setL3TypeId(json.optString("l3TypeId"));
                                requestOrderOfferInfo.setPrice(json.optString("price"));
                                requestOrderOfferInfo.setModel(json.optString("model"));
                                requestOrderOfferInfo.setTexture(json.optString("texture"));
                                requestOrderOfferInfo.setCombo(json.optString("combo"));
                                requestOrderOfferInfo.setStyle(json.optString("style"));
                                requestOrderOfferInfo.setStructure(json.optString("structure"));
                                requestOrderOfferInfo.setSoftness(json.optString("softness"));
                                requestOrderOfferInfo.setStock(json.optString("stock"));
                                requestOrderOfferInfo.setDeliveryInstall(json.optString("deliveryInstall"));
                                requestOrderOfferInfo.setPostSales(json.optString("postSales"));
                                requestOrderOfferInfo.setMerchantId(json.optString("merchantId"));
                                // Offer "size" is taken as plain text, unlike the request-level
                                // "size", which is an object with title and value.
                                requestOrderOfferInfo.setSize(json.optString("size"));

                                JSONObject temp_json;
                                if ((temp_json = json.optJSONObject("tags")) != null) {
                                    // Offer tags are kept as the raw JSON text from toString, so
                                    // whoever displays them must parse that string again.
                                    requestOrderOfferInfo.setTags(temp_json.toString());
                                }

                                // jsonArray is reused for the offer images; the request
                                // attachments were already copied, so reusing the variable does
                                // not affect them.
                                if ((jsonArray = json.optJSONArray("images")) != null) {
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        if ((temp_json = jsonArray.optJSONObject(j)) != null) {
                                            ImageInfo imageInfo = new ImageInfo();
                                            imageInfo.setImageId(temp_json.optString("id"));
                                            imageInfo.setImageUrl(temp_json.optString("url"));
                                            requestOrderOfferInfo.getImgList().add(imageInfo);
                                        }
                                    }
                                }

                                JSONObject merchant_json;
                                // Here the merchant is optional: an offer without a "merchant"
                                // object gets no MerchantInfo at all, unlike
                                // getMaterialOrderOfferList, which always attaches one.
                                if ((merchant_json = json.optJSONObject("merchant")) != null) {
                                    MerchantInfo merchantInfo = new MerchantInfo();
                                    merchantInfo.setId(merchant_json.optString("id"));
                                    merchantInfo.setLogo(merchant_json.optString("logo"));
                                    merchantInfo.setName(merchant_json.optString("name"));
                                    merchantInfo.setTel(merchant_json.optString("tel"));
                                    // Each address object contributes its address text and mall id
                                    // and name to the merchant's child list; non-object entries
                                    // are skipped.
                                    if ((jsonArray = merchant_json.optJSONArray("addresses")) != null) {
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            if ((temp_json = jsonArray.optJSONObject(k)) != null) {
                                                AddressInfo addressInfo = new AddressInfo();
                                                addressInfo.setAddress(temp_json.optString("address"));
                                                addressInfo.setMallId(temp_json.optString("mallId"));
                                                addressInfo.setMallName(temp_json.optString("mallName"));
                                                merchantInfo.getChildItemList().add(addressInfo);
                                            }
                                        }
                                    }
                                    requestOrderOfferInfo.setMerchantInfo(merchantInfo);
                                }// End if

                                // The offer is appended to the detail's list only after its images
                                // and merchant are attached.
                                requestOrderDetailInfo.getOfferItemList().add(requestOrderOfferInfo);
                            }// End if
                        }
                    }// End if
                    // Reads "malls" from the "offers" object because of the reassignment above; a
                    // "malls" array at the root of the response is not seen by this parser.
                    if ((jsonArray = jsonObject.optJSONArray("malls")) != null) {
                        for (int n = 0; n < jsonArray.length(); n++) {
                            json = jsonArray.optJSONObject(n);
                            if (request_json != null) {
                                MerchantInfo merchantInfo = new MerchantInfo();
                                merchantInfo.setId(json.optString("id"));
                                merchantInfo.setName(json.optString("name"));
                                // Mall entries reuse MerchantInfo but carry only id and name.
                                requestOrderDetailInfo.getMerchantList().add(merchantInfo);
                            }
                        }
                    }
                }// End if
            }// End if
        } catch (JSONException e) {
            // Logs the message; the return below hands back the detail, partial or complete, or
            // null.
            AppLog.LOG(TAG, e.getMessage());
        }
        return requestOrderDetailInfo;
    }

    /**
     * Instance parser that wraps the offer list and the mall list in one object; callers get it
     * through getInstnace and receive null only for a non-"0" status or unparsable text.
     */
    public RequestOrderOfferListAndMallsInfo getMaterialOrderOfferList(
            String response) {

        JSONObject jsonObject;
        JSONArray jsonArray;
        JSONObject json;
        JSONObject temp_json;
        JSONArray offerArray = null;

        RequestOrderOfferListAndMallsInfo requestInfo = null;
        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                // Accepts two layouts: offer items nested as {"offers":{"items":[...]}} or a plain
                // root-level "items" array; the nested form is tried first.
                if ((json = jsonObject.optJSONObject("offers")) != null) {
                    offerArray = json.optJSONArray("items");
                } else {
                    offerArray = jsonObject.optJSONArray("items");
                }

                // Created as soon as the status matches, so a response with neither offers nor
                // malls still yields a non-null object whose lists were never set.
                requestInfo = new RequestOrderOfferListAndMallsInfo();
                RequestOrderOfferInfo orderOfferInfo;
                MerchantInfo merchantInfo;
                if (offerArray != null) {
                    List<RequestOrderOfferInfo> requestOrderOfferInfoList =
                            new ArrayList<RequestOrderOfferInfo>();
                    for (int i = 0; i < offerArray.length(); i++) {
                        orderOfferInfo = new RequestOrderOfferInfo();
                        // getJSONObject throws on a non-object element and the catch returns the
                        // wrapper without its offer list, since setOfferList runs only after the
                        // loop.
                        json = offerArray.getJSONObject(i);
                        if (json != null) {
                            orderOfferInfo.setName(json.optString("name"));
                            orderOfferInfo.setId(json.optString("id"));
                            orderOfferInfo.setLogo(json.optString("logo"));
                            orderOfferInfo.setL2TypeId(json.optString("l2TypeId"));
                            orderOfferInfo.setL3TypeId(json.optString("l3TypeId"));
                            //原始价格
                            orderOfferInfo.setOriginPrice(json.optString("originPrice"));
                            //实际售价
                            orderOfferInfo.setPrice(json.optString("price"));
                            orderOfferInfo.setModel(json.optString("model"));
                            orderOfferInfo.setTexture(json.optString("texture"));
                            orderOfferInfo.setCombo(json.optString("combo"));
                            orderOfferInfo.setStyle(json.optString("style"));
                            orderOfferInfo.setStructure(json.optString("structure"));
                            orderOfferInfo.setSoftness(json.optString("softness"));
                            orderOfferInfo.setStock(json.optString("stock"));
                            orderOfferInfo.setDeliveryInstall(json.optString("deliveryInstall"));
                            orderOfferInfo.setPostSales(json.optString("postSales"));
                            orderOfferInfo.setMerchantId(json.optString("merchantId"));
                            orderOfferInfo.setSubmitTime(json.optString("submitTime"));
                            //是否收藏
                            if ("1".equals(json.optString("favorite"))) {
                                orderOfferInfo.setCollectStatus(true);
                            } else {
                                orderOfferInfo.setCollectStatus(false);
                            }
                            //规格
                            orderOfferInfo.setSize(json.optString("size"));

                            if ((temp_json = json.optJSONObject("tags")) != null) {
                                // Offer tags are stored as raw JSON text, the same way as in the
                                // request detail parser.
                                orderOfferInfo.setTags(temp_json.toString());
                            }

                            if ((jsonArray = json.optJSONArray("images")) != null) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    if ((temp_json = jsonArray.optJSONObject(j)) != null) {
                                        ImageInfo imageInfo = new ImageInfo();
                                        imageInfo.setImageId(temp_json.optString("id"));
                                        imageInfo.setImageUrl(temp_json.optString("url"));
                                        orderOfferInfo.getImgList().add(imageInfo);
                                    }
                                }
                            }

                            // A missing merchant is replaced by an empty object, so every offer
                            // still gets a MerchantInfo whose id, logo, name and tel are empty
                            // strings.
                            JSONObject merchant_json = json.optJSONObject("merchant");
                            if (merchant_json == null) { merchant_json = new JSONObject(); }
                            merchantInfo = new MerchantInfo();
                            merchantInfo.setId(merchant_json.optString("id"));
                            merchantInfo.setLogo(merchant_json.optString("logo"));
                            merchantInfo.setName(merchant_json.optString("name"));
                            merchantInfo.setTel(merchant_json.optString("tel"));

                            // Addresses are read from the merchant object, or from the empty
                            // substitute, in which case this block is skipped.
                            if ((jsonArray = merchant_json.optJSONArray("addresses")) != null) {
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    if ((temp_json = jsonArray.optJSONObject(k)) != null) {
                                        AddressInfo addressInfo = new AddressInfo();
                                        addressInfo.setAddress(temp_json.optString("address"));
                                        addressInfo.setMallId(temp_json.optString("mallId"));
                                        addressInfo.setMallName(temp_json.optString("mallName"));
                                        merchantInfo.getChildItemList().add(addressInfo);
                                    }
                                }
                            }// End if
                            orderOfferInfo.setMerchantInfo(merchantInfo);
                            // An offer is added only when its element was read; the list is then
                            // handed to the wrapper in one call after the loop.
                            requestOrderOfferInfoList.add(orderOfferInfo);
                        }// End if
                    }// End for
                    requestInfo.setOfferList(requestOrderOfferInfoList);
                }// End if
                // Here "malls" is read from the root, since jsonObject was never reassigned in
                // this method, unlike the detail parser, which reads it from inside "offers".
                if ((jsonArray = jsonObject.optJSONArray("malls")) != null) {
                    List<MerchantInfo> merchantInfoList =
                            new ArrayList<MerchantInfo>();
                    for (int m = 0; m < jsonArray.length(); m++) {
                        if ((json = jsonArray.optJSONObject(m)) != null) {
                            merchantInfo = new MerchantInfo();
                            merchantInfo.setId(json.optString("id"));
                            merchantInfo.setName(json.optString("name"));
                            merchantInfoList.add(merchantInfo);
                        }
                    }
                    // The mall list is set only when the array exists; otherwise the wrapper keeps
                    // its default for it.
                    requestInfo.setMerchantList(merchantInfoList);
                }// End if
            }// End if
        } catch (JSONException e) {
            // Logs the message; the wrapper returned may lack its lists if the failure came
            // mid-parse.
            AppLog.LOG(TAG, e.getMessage());
        }

        return requestInfo;
    }

    /**
     * Builds selectable options for a material: size dimensions come from "attributes.size" and
     * tag groups from the root "tags" array.
     */
    public static MaterialOptionInfo parseMaterialOptionInfo(String response) {
        MaterialOptionInfo materialOptionInfo = null;
        // Parsing runs only when CommonUtiles.isEmpty reports the text as not empty; otherwise the
        // method returns null without touching the JSON library.
        if (!CommonUtiles.isEmpty(response)) {
            try {
                JSONObject rootJson = new JSONObject(response);
                // equalsIgnoreCase against "0" behaves like equals here; a missing status yields
                // "" and leaves the result null.
                if (rootJson.optString("status").equalsIgnoreCase("0")) {
                    JSONObject json_attributes = rootJson.optJSONObject("attributes");
                    // The option object is created before size and tags are read, so a later
                    // exception still leaves its partly built state unreachable only if the
                    // failure happens before the setters below.
                    materialOptionInfo = new MaterialOptionInfo();
                    MaterialOptionInfo.AttributesEntity attr_entity = new MaterialOptionInfo.AttributesEntity();

                    // A missing "attributes" or "size" object is replaced by an empty one, so the
                    // title becomes "" and visible false instead of failing.
                    JSONObject sizeJson = json_attributes != null ? json_attributes.optJSONObject("size") : null;
                    if (sizeJson == null) { sizeJson = new JSONObject(); }
                    // The dimension entries live under size.attributes; each becomes a
                    // DimensionsEntity with key and name.
                    JSONArray dimensionsJsonArray = sizeJson.optJSONArray("attributes");
                    // Tags are read from the root of the response, not from "attributes".
                    JSONArray json_tags = rootJson.optJSONArray("tags");
                    JSONObject json_temp;
                    MaterialOptionInfo.AttributesEntity.SizeEntity sizeEntity = new MaterialOptionInfo.AttributesEntity.SizeEntity();
                    sizeEntity.setTitle(sizeJson.optString("title"));
                    // The explicit false default means a size block without "visible" is hidden.
                    sizeEntity.setVisible(sizeJson.optBoolean("visible", false));
                    if (dimensionsJsonArray != null) {
                        MaterialOptionInfo.AttributesEntity.SizeEntity.DimensionsEntity dy_entity;
                        List<MaterialOptionInfo.AttributesEntity.SizeEntity.DimensionsEntity> dyList = new ArrayList<MaterialOptionInfo.AttributesEntity.SizeEntity.DimensionsEntity>();
                        for (int i = 0; i < dimensionsJsonArray.length(); i++) {
                            dy_entity = new MaterialOptionInfo.AttributesEntity.SizeEntity.DimensionsEntity();
                            // Each dimension element is taken with optJSONObject, in array order.
                            json_temp = dimensionsJsonArray.optJSONObject(i);
                            dy_entity.setKey(json_temp.optString("key"));
                            dy_entity.setName(json_temp.optString("name"));
                            dyList.add(dy_entity);
                        }// End for
                        sizeEntity.setDimensions(dyList);

                        // The size entity is attached only when the dimensions array exists;
                        // without it the title and visibility read above are dropped and the
                        // attributes entity has no size.
                        attr_entity.setSize(sizeEntity);
                    }// End if

                    // Stays null when the response has no "tags" array, and setTags below then
                    // receives null rather than an empty list.
                    List<MaterialOptionInfo.TagEntity> tagList = null;
                    if (json_tags != null) {
                        tagList = new ArrayList<MaterialOptionInfo.TagEntity>();
                        // Logs the tag count under the fixed tag "MaterialDetailActivity",
                        // whichever screen called this parser.
                        AppLog.LOG("MaterialDetailActivity", "tag length: " + json_tags.length());
                        for (int i = 0; i < json_tags.length(); i++) {
                            JSONArray tagDataArray;
                            MaterialOptionInfo.TagEntity.TagDataEntity tagDataEntity;
                            MaterialOptionInfo.TagEntity tagEntity = new MaterialOptionInfo.TagEntity();
                            json_temp = json_tags.optJSONObject(i);
                            tagEntity.setKey(json_temp.optString("key"));
                            tagEntity.setTitle(json_temp.optString("title"));
                            tagEntity.setVisible(json_temp.optBoolean("visible"));
                            // Both flags default to false: optBoolean for "visible" and the
                            // explicit false for "multiple".
                            tagEntity.setMultiple(json_temp.optBoolean("multiple", false));

                            // Each tag group's data list stays null when "tagData" is absent, so
                            // consumers must handle null per group.
                            List<MaterialOptionInfo.TagEntity.TagDataEntity> tagDataList = null;
                            if ((tagDataArray = json_temp.optJSONArray("tagData")) != null) {
                                tagDataList = new ArrayList<MaterialOptionInfo.TagEntity.TagDataEntity>();
                                for (int j = 0; j < tagDataArray.length(); j++) {
                                    tagDataEntity = new MaterialOptionInfo.TagEntity.TagDataEntity();
                                    JSONObject tagJSon = tagDataArray.optJSONObject(j);
                                    tagDataEntity.setId(tagJSon.optString("id"));
                                    tagDataEntity.setName(tagJSon.optString("name"));
                                    // Every choice inside a tag group carries id, name and code as
                                    // strings.
                                    tagDataEntity.setCode(tagJSon.optString("code"));
                                    tagDataList.add(tagDataEntity);
                                }// End for
                            }// End if
                            tagEntity.setTagData(tagDataList);

                            tagList.add(tagEntity);
                        }// End for
                    }
                    // Attributes and tags are always set together once the status matched, even if
                    // both are empty.
                    materialOptionInfo.setAttributes(attr_entity);
                    materialOptionInfo.setTags(tagList);
                }// End if
            } catch (JSONException e) {
                // Log.e records only the message; the option object assigned before the failure is
                // not returned in this path because the return follows the outer if.
                Log.e(TAG, e.getMessage());
            }
        }// End if
        return materialOptionInfo;
    }

    /**
     * 获取服务器返回值
     *
     * @param response
     * @return true: 接收服务器返回值成功
     * false: 接收服务器返回值失败
     */
    public static Boolean isSuccess(String response) {
        // Gives true only when the text parses and its status reads "0" as text or number;
        // unparsable text is logged and gives false. Several article parsers call this first and
        // then parse the same string again.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("status"))) {
                return true;
            }// End if
        } catch (JSONException e) {
            AppLog.LOG(TAG, e.getLocalizedMessage());
        }
        return false;
    }

    /****
     * 解析材料供货报价详情页面
     *
     * @return RequestOrderOfferInfo
     */
    public RequestOrderOfferInfo parserMaterialOfferDetail(String response) {

        // Instance parser for one material offer. Returns null unless the status is "0" and a
        // "material" object is present; the option template is attached whenever a material is
        // parsed.
        RequestOrderOfferInfo requestOrderOfferInfo = null;

        JSONObject jsonObject;
        JSONObject json;
        JSONObject temp_json;
        // 数组
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                // Product fields come from the "material" object, while the option template
                // further down reads "attributes" and "tags" from the root of the response.
                if ((json = jsonObject.optJSONObject("material")) != null) {

                    requestOrderOfferInfo = new RequestOrderOfferInfo();

                    requestOrderOfferInfo.setName(json.optString("name"));
                    requestOrderOfferInfo.setId(json.optString("id"));
                    requestOrderOfferInfo.setLogo(json.optString("logo"));
                    //收藏
                    requestOrderOfferInfo.setFavoriteId(json.optString("favoriteId"));
                    requestOrderOfferInfo.setL2TypeId(json.optString("l2TypeId"));
                    requestOrderOfferInfo.setL3TypeId(json.optString("l3TypeId"));
                    requestOrderOfferInfo.setPrice(json.optString("price"));
                    requestOrderOfferInfo.setOriginPrice(json.optString("originPrice"));
                    requestOrderOfferInfo.setModel(json.optString("model"));
                    requestOrderOfferInfo.setTexture(json.optString("texture"));
                    requestOrderOfferInfo.setCombo(json.optString("combo"));
                    requestOrderOfferInfo.setStyle(json.optString("style"));
                    requestOrderOfferInfo.setStructure(json.optString("structure"));
                    requestOrderOfferInfo.setSoftness(json.optString("softness"));
                    requestOrderOfferInfo.setStock(json.optString("stock"));
                    requestOrderOfferInfo.setDeliveryInstall(json.optString("deliveryInstall"));
                    requestOrderOfferInfo.setPostSales(json.optString("postSales"));
                    requestOrderOfferInfo.setMerchantId(json.optString("merchantId"));
                    requestOrderOfferInfo.setSize(json.optString("size"));

                    requestOrderOfferInfo.setBrandId(json.optString("brandId"));
                    requestOrderOfferInfo.setBrandName(json.optString("brandName"));
                    requestOrderOfferInfo.setOrderId(json.optString("orderId"));

                    requestOrderOfferInfo.setL1TypeId(json.optString("l1TypeId"));
                    requestOrderOfferInfo.setL3Type(json.optString("l3Type"));
                    requestOrderOfferInfo.setGroupon(json.optString("groupon"));
                    // Group-buy, pay-type and campaign flags are copied as raw strings; this
                    // parser does not interpret them.
                    requestOrderOfferInfo.setOrderStarted(json.optString("orderStarted"));
                    //支付方式
                    requestOrderOfferInfo.setPayType(json.optString("payType"));
                    requestOrderOfferInfo.setPayTypeTxt(json.optString("payTypeTxt"));
                    requestOrderOfferInfo.setTuanLogo(json.optString("tuanLogo"));
                    //参与活动标示，onlyOpenInCampaign
                    requestOrderOfferInfo.setOnlyOpenInCampaign(json.optString("onlyOpenInCampaign"));
                    //是否支持全款
                    requestOrderOfferInfo.setFullPaySupported(json.optString("fullPaySupported"));
                    requestOrderOfferInfo.setGrouponOrderStarted(json.optString("grouponOrderStarted"));
                    //是否收藏
                    if ("1".equals(json.optString("favorite"))) {
                        requestOrderOfferInfo.setCollectStatus(true);
                    } else {
                        requestOrderOfferInfo.setCollectStatus(false);
                    }

                    if ((temp_json = json.optJSONObject("tags")) != null) {
                        // Tags are stored as raw JSON text for later parsing by the caller.
                        requestOrderOfferInfo.setTags(temp_json.toString());
                    }

                    // Each action object becomes an ActionInfo with type, code, url, button color,
                    // off tip, status and title; non-object entries are skipped.
                    if ((jsonArray = json.optJSONArray("actions")) != null) {
                        List<ActionInfo> infoList = new ArrayList<ActionInfo>();
                        ActionInfo actionInfo;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if ((temp_json = jsonArray.optJSONObject(i)) != null) {
                                actionInfo = new ActionInfo();
                                actionInfo.setType(temp_json.optString("type"));
                                actionInfo.setCode(temp_json.optString("code"));
                                actionInfo.setUrl(temp_json.optString("url"));
                                actionInfo.setBtnColor(temp_json.optString("btnColor"));
                                actionInfo.setOfftip(temp_json.optString("offtip"));
                                actionInfo.setStatus(temp_json.optString("status"));
                                actionInfo.setTitle(temp_json.optString("title"));

                                JSONObject check_json;
                                // "doublecheck" is optional per action; when present it supplies
                                // the type, content and title of a confirmation step attached to
                                // that action.
                                if ((check_json = temp_json.optJSONObject("doublecheck")) != null) {
                                    ActionInfo.DoubleCheck doubleCheck = new ActionInfo.DoubleCheck();
                                    doubleCheck.setType(check_json.optString("type"));
                                    doubleCheck.setContent(check_json.optString("content"));
                                    doubleCheck.setTitle(check_json.optString("title"));
                                    actionInfo.setDoubleCheck(doubleCheck);
                                }
                                infoList.add(actionInfo);
                            }
                        }
                        // The action list is set only when "actions" exists; otherwise the offer
                        // keeps its default.
                        requestOrderOfferInfo.setActionInfos(infoList);
                    }

                    // Images are appended to getImgList in array order; only id and url are read
                    // here.
                    if ((jsonArray = json.optJSONArray("images")) != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if ((temp_json = jsonArray.optJSONObject(i)) != null) {
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setImageId(temp_json.optString("id"));
                                imageInfo.setImageUrl(temp_json.optString("url"));
                                requestOrderOfferInfo.getImgList().add(imageInfo);
                            }
                        }
                    }
                    // Each description block becomes a GraphicsTextInfo with id, material id, url,
                    // text, width and length, all as strings.
                    if ((jsonArray = json.optJSONArray("descs")) != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if ((temp_json = jsonArray.optJSONObject(i)) != null) {
                                GraphicsTextInfo textInfo = new GraphicsTextInfo();
                                textInfo.setId(temp_json.optString("id"));
                                textInfo.setMaterialId(temp_json.optString("materialId"));
                                textInfo.setUrl(temp_json.optString("url"));
                                textInfo.setText(temp_json.optString("text"));
                                textInfo.setWidth(temp_json.optString("width"));
                                textInfo.setLength(temp_json.optString("length"));
                                requestOrderOfferInfo.getDescs().add(textInfo);
                            }
                        }
                    }

                    JSONObject merchant_json;
                    // The merchant is optional here; when present it carries pay, group-buy,
                    // complaint, discount and pay-type fields beyond the basic id, logo, name and
                    // tel.
                    if ((merchant_json = json.optJSONObject("merchant")) != null) {
                        MerchantInfo merchantInfo = new MerchantInfo();
                        merchantInfo.setId(merchant_json.optString("id"));
                        merchantInfo.setLogo(merchant_json.optString("logo"));
                        merchantInfo.setName(merchant_json.optString("name"));
                        merchantInfo.setTel(merchant_json.optString("tel"));
                        merchantInfo.setPayHosted(merchant_json.optString("payHosted"));
                        merchantInfo.setPayBail(merchant_json.optString("payBail"));
                        merchantInfo.setGroupon(merchant_json.optString("groupon"));
                        merchantInfo.setComplaint(merchant_json.optString("complaint"));
                        merchantInfo.setF2c(merchant_json.optString("f2c"));
                        merchantInfo.setDesc(merchant_json.optString("desc"));
                        //店铺折扣
                        merchantInfo.setDiscount(merchant_json.optString("discount"));
                        merchantInfo.setOtherDiscount(merchant_json.optString("otherDiscount"));
                        merchantInfo.setPayType(merchant_json.optString("payType"));
                        merchantInfo.setPayTypeTxt(merchant_json.optString("payTypeTxt"));


                        // Addresses come without ids in this parser; only address text and mall id
                        // and name are copied.
                        if ((jsonArray = merchant_json.optJSONArray("addresses")) != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if ((temp_json = jsonArray.optJSONObject(i)) != null) {
                                    AddressInfo addressInfo = new AddressInfo();
                                    addressInfo.setAddress(temp_json.optString("address"));
                                    addressInfo.setMallId(temp_json.optString("mallId"));
                                    addressInfo.setMallName(temp_json.optString("mallName"));
                                    merchantInfo.getChildItemList().add(addressInfo);
                                }
                            }
                        }// End if
                        requestOrderOfferInfo.setMerchantInfo(merchantInfo);
                    }// End if

                    /****
                     * 添加参数TemplateOptionInfo
                     */
                    MaterialOptionInfo templateOptionInfo = new MaterialOptionInfo();
                    // The option template is created and attached even when the root has neither
                    // "attributes" nor "tags", so getmTemplateOptionInfo is non-null for every
                    // parsed material.
                    JSONObject attr_obj = jsonObject.optJSONObject("attributes");
                    if (attr_obj != null) {
                        MaterialOptionInfo.AttributesEntity attr_entity = new MaterialOptionInfo.AttributesEntity();

                        JSONObject sizeJson = attr_obj.optJSONObject("size");
                        // A missing "size" becomes an empty object, giving title "" and visible
                        // false.
                        if (sizeJson == null) { sizeJson = new JSONObject(); }
                        JSONArray dimensionsJsonArray = sizeJson.optJSONArray("attributes");
                        MaterialOptionInfo.AttributesEntity.SizeEntity sizeEntity = new MaterialOptionInfo.AttributesEntity.SizeEntity();
                        sizeEntity.setTitle(sizeJson.optString("title"));
                        sizeEntity.setVisible(sizeJson.optBoolean("visible", false));
                        // As in parseMaterialOptionInfo, the size entity reaches the template only
                        // when the dimensions array exists.
                        if (dimensionsJsonArray != null) {
                            MaterialOptionInfo.AttributesEntity.SizeEntity.DimensionsEntity dy_entity;
                            List<MaterialOptionInfo.AttributesEntity.SizeEntity.DimensionsEntity> dyList = new ArrayList<MaterialOptionInfo.AttributesEntity.SizeEntity.DimensionsEntity>();
                            for (int i = 0; i < dimensionsJsonArray.length(); i++) {
                                dy_entity = new MaterialOptionInfo.AttributesEntity.SizeEntity.DimensionsEntity();
                                // json is reused for each dimension element; every read from the
                                // material object happens above this point, so new material fields
                                // must be read before here.
                                json = dimensionsJsonArray.optJSONObject(i);
                                dy_entity.setKey(json.optString("key"));
                                dy_entity.setName(json.optString("name"));
                                dyList.add(dy_entity);
                            }// End for
                            sizeEntity.setDimensions(dyList);
                            // setSize runs inside the dimensions check, so a size with no
                            // dimensions leaves the attributes entity without a size.
                            attr_entity.setSize(sizeEntity);
                        }// End if
                        templateOptionInfo.setAttributes(attr_entity);
                    }
                    // 遍历 tags
                    if ((jsonArray = jsonObject.optJSONArray("tags")) != null) {
                        // The tag groups are built the same way as in parseMaterialOptionInfo; if
                        // the root has no "tags" array, setTags is never called and the template
                        // keeps its default.
                        List<MaterialOptionInfo.TagEntity> tagList = new ArrayList<MaterialOptionInfo.TagEntity>();
                        AppLog.LOG("MaterialDetailActivity", "tag length: " + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray tagDataArray;
                            MaterialOptionInfo.TagEntity.TagDataEntity tagDataEntity;
                            MaterialOptionInfo.TagEntity tagEntity = new MaterialOptionInfo.TagEntity();
                            json = jsonArray.optJSONObject(i);
                            tagEntity.setKey(json.optString("key"));
                            tagEntity.setTitle(json.optString("title"));
                            tagEntity.setVisible(json.optBoolean("visible"));
                            // Flags default to false when absent, as elsewhere.
                            tagEntity.setMultiple(json.optBoolean("multiple", false));

                            // A group's data list stays null when "tagData" is missing.
                            List<MaterialOptionInfo.TagEntity.TagDataEntity> tagDataList = null;
                            if ((tagDataArray = json.optJSONArray("tagData")) != null) {
                                tagDataList = new ArrayList<MaterialOptionInfo.TagEntity.TagDataEntity>();
                                for (int j = 0; j < tagDataArray.length(); j++) {
                                    tagDataEntity = new MaterialOptionInfo.TagEntity.TagDataEntity();
                                    JSONObject tagJSon = tagDataArray.optJSONObject(j);
                                    tagDataEntity.setId(tagJSon.optString("id"));
                                    tagDataEntity.setName(tagJSon.optString("name"));
                                    tagDataEntity.setCode(tagJSon.optString("code"));
                                    tagDataList.add(tagDataEntity);
                                }// End for
                            }// End if
                            tagEntity.setTagData(tagDataList);
                            tagList.add(tagEntity);
                        }// End for
                        templateOptionInfo.setTags(tagList);
                    }// End if

                    // Attaches the template built from the root, which the detail screen uses
                    // alongside the material fields.
                    requestOrderOfferInfo.setmTemplateOptionInfo(templateOptionInfo);
                }// End if
            }// End if
        } catch (JSONException e) {

        }

        // The catch above is empty, so a JSONException leaves no log and this returns the material
        // as far as it was filled, or null if the failure came first.
        return requestOrderOfferInfo;
    }

    /****
     * 解析供货商资料
     *
     * @param response 服务器返回数据
     * @return 返回解析数据
     */
    public MerchantInfo parseMerchantDataFromServer(String response) {

        // Instance parser for a merchant profile; null unless the status is "0" and a "merchant"
        // object is present.
        MerchantInfo merchantInfo = null;

        try {
            JSONObject jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                JSONObject merchant_json = jsonObject.optJSONObject("merchant");
                if (merchant_json != null) {

                    merchantInfo = new MerchantInfo();

                    // Identity and contact fields come first, followed by brand, certification,
                    // city, permission, ratings and order and transaction counts, all as strings.
                    merchantInfo.setId(merchant_json.optString("id"));
                    merchantInfo.setDesc(merchant_json.optString("desc"));
                    merchantInfo.setLogo(merchant_json.optString("logo"));
                    merchantInfo.setName(merchant_json.optString("name"));
                    merchantInfo.setTel(merchant_json.optString("tel"));

                    merchantInfo.setBrandId(merchant_json.optString("brandId"));
                    merchantInfo.setBrandName(merchant_json.optString("brandName"));
                    merchantInfo.setCertStatus(merchant_json.optString("certStatus"));
                    merchantInfo.setCityCode(merchant_json.optString("cityCode"));
                    merchantInfo.setCityName(merchant_json.optString("cityName"));
                    merchantInfo.setDesc(merchant_json.optString("desc"));
                    merchantInfo.setPermission(merchant_json.optString("permission"));
                    merchantInfo.setProductRate(merchant_json.optString("productRate"));
                    merchantInfo.setServiceRate(merchant_json.optString("serviceRate"));
                    merchantInfo.setF2c(merchant_json.optString("f2c"));
                    merchantInfo.setGroupon(merchant_json.optString("groupon"));
                    merchantInfo.setComplaint(merchant_json.optString("complaint"));
                    merchantInfo.setOrderCnt(merchant_json.optString("orderCnt"));
                    merchantInfo.setTransCnt(merchant_json.optString("transCnt"));
                    // The credit total is stored as text; the credit history entries are parsed
                    // separately from "credits" below.
                    merchantInfo.setCredit(merchant_json.optString("credit"));

                    //支付托管field
                    merchantInfo.setPayHosted(merchant_json.optString("payHosted"));
                    merchantInfo.setPayBail(merchant_json.optString("payBail"));
                    //折扣
                    merchantInfo.setDiscount(merchant_json.optString("discount"));
                    //其他折扣
                    merchantInfo.setOtherDiscount(merchant_json.optString("otherDiscount"));
                    //支付类型
                    merchantInfo.setPayType(merchant_json.optString("payType"));
                    merchantInfo.setPayTypeTxt(merchant_json.optString("payTypeTxt"));

                    // Commitment, unpaid orders and the campaign and full-pay flags are copied
                    // without interpretation.
                    merchantInfo.setCommitment(merchant_json.optString("commitment"));

                    merchantInfo.setUnpayedOrders(merchant_json.optString("unpayedOrders"));

                    merchantInfo.setOnlyOpenInCampaign(merchant_json.optString("onlyOpenInCampaign"));
                    //是否支持全款
                    merchantInfo.setFullPaySupported(merchant_json.optString("fullPaySupported"));
                    merchantInfo.setGrouponOrderStarted(merchant_json.optString("grouponOrderStarted"));

                    // The share block is optional; its desc and title go into the share fields,
                    // otherwise those stay at their defaults.
                    JSONObject share_json = merchant_json.optJSONObject("share");
                    if (share_json != null) {
                        merchantInfo.setShare_desc(share_json.optString("desc"));
                        merchantInfo.setShare_title(share_json.optString("title"));
                    }


                    JSONArray array;
                    JSONObject temp_json;
                    // Addresses here include their own id, unlike the address copies made in the
                    // offer parsers.
                    if ((array = merchant_json.optJSONArray("addresses")) != null) {
                        for (int i = 0; i < array.length(); i++) {
                            if ((temp_json = array.optJSONObject(i)) != null) {
                                AddressInfo addressInfo = new AddressInfo();
                                addressInfo.setId(temp_json.optString("id"));
                                addressInfo.setAddress(temp_json.optString("address"));
                                addressInfo.setMallId(temp_json.optString("mallId"));
                                addressInfo.setMallName(temp_json.optString("mallName"));
                                merchantInfo.getChildItemList().add(addressInfo);
                            }// End if
                        }// End for
                    }// End if
                    // 遍历 credits 节点
                    if ((array = merchant_json.optJSONArray("credits")) != null) {
                        // Each credit object becomes a CreditInfo with id, credit, reason and
                        // creation time; non-object entries are skipped.
                        List<MerchantInfo.CreditInfo> creditInfoList = new ArrayList<MerchantInfo.CreditInfo>();
                        for (int i = 0; i < array.length(); i++) {
                            if ((temp_json = array.optJSONObject(i)) != null) {
                                MerchantInfo.CreditInfo creditInfo = new MerchantInfo.CreditInfo();

                                creditInfo.setId(temp_json.optString("id"));
                                creditInfo.setCredit(temp_json.optString("credit"));
                                creditInfo.setReason(temp_json.optString("reason"));
                                creditInfo.setCrtTime(temp_json.optString("crtTime"));
                                creditInfoList.add(creditInfo);
                            }
                            merchantInfo.setCredits(creditInfoList);
                        }// End for
                    }

                    /**** 遍历 materialType 标签  ***/
                    if ((array = merchant_json.optJSONArray("materialTypes")) != null) {
                        // Material types are read from "l3TypeId" and "l3Type" into the public
                        // typeId and typeName fields of each MerchantTypeInfo.
                        for (int i = 0; i < array.length(); i++) {
                            if ((temp_json = array.optJSONObject(i)) != null) {
                                MerchantInfo.MerchantTypeInfo merchantTypeInfo = new MerchantInfo.MerchantTypeInfo();
                                merchantTypeInfo.typeId = temp_json.optString("l3TypeId");
                                merchantTypeInfo.typeName = temp_json.optString("l3Type");
                                merchantInfo.getMerchantTypeList().add(merchantTypeInfo);
                            }// End if
                        }// End for
                    }// End if
                    /**** 遍历 brand 标签 ****/
                    if ((array = merchant_json.optJSONArray("brands")) != null) {
                        // Brands become BrandInfo entries with id, logo and name, appended to
                        // getBrandList.
                        BrandInfo brandInfo;
                        for (int i = 0; i < array.length(); i++) {
                            temp_json = array.optJSONObject(i);
                            if (temp_json != null) {
                                brandInfo = new BrandInfo();
                                brandInfo.setId(temp_json.optString("id"));
                                brandInfo.setLogo(temp_json.optString("logo"));
                                brandInfo.setName(temp_json.optString("name"));
                                merchantInfo.getBrandList().add(brandInfo);
                            }// End if
                        }// End for
                    }// End if
                    /**** 遍历 action 标签 ****/
                    if ((array = merchant_json.optJSONArray("actions")) != null) {
                        // Actions are parsed the same way as in the offer detail, including the
                        // optional confirmation block.
                        List<ActionInfo> infoList = new ArrayList<ActionInfo>();
                        ActionInfo actionInfo;
                        for (int i = 0; i < array.length(); i++) {
                            if ((temp_json = array.optJSONObject(i)) != null) {
                                actionInfo = new ActionInfo();
                                actionInfo.setType(temp_json.optString("type"));
                                actionInfo.setCode(temp_json.optString("code"));
                                actionInfo.setUrl(temp_json.optString("url"));
                                actionInfo.setBtnColor(temp_json.optString("btnColor"));
                                actionInfo.setOfftip(temp_json.optString("offtip"));
                                actionInfo.setStatus(temp_json.optString("status"));
                                actionInfo.setTitle(temp_json.optString("title"));

                                // jsonObject, which held the root, is reused for the "doublecheck"
                                // object; the root is not read again after the merchant object was
                                // taken from it.
                                if ((jsonObject = temp_json.optJSONObject("doublecheck")) != null) {
                                    ActionInfo.DoubleCheck doubleCheck = new ActionInfo.DoubleCheck();
                                    doubleCheck.setType(jsonObject.optString("type"));
                                    doubleCheck.setContent(jsonObject.optString("content"));
                                    doubleCheck.setTitle(jsonObject.optString("title"));
                                    actionInfo.setDoubleCheck(doubleCheck);
                                }
                                infoList.add(actionInfo);
                            }// End if
                        }// End for
                        // The action list is set only when "actions" exists.
                        merchantInfo.setActionInfos(infoList);
                    }
                }
            }
        } catch (JSONException e) {

        }
        // The catch above is empty, so parse failures leave no log and return the merchant as
        // built so far.
        return merchantInfo;
    }

    /****
     * 解析用户详情页面材料需求
     *
     * @param response 服务器返回数据
     * @return 返回解析数据
     */
    public static MyDemandInfo getMyDemandInfo(String response) {
        // Null unless the status is "0" and a "request" object exists; owner, owner photo and type
        // are set before the tag list is read.
        MyDemandInfo myDemandInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("status"))) {
                JSONObject request_json;
                if ((request_json = jsonObject.optJSONObject("request")) != null) {
                    myDemandInfo = new MyDemandInfo();
                    myDemandInfo.setOwner(request_json.optString("owner"));
                    myDemandInfo.setOwnerPhoto(request_json.optString("ownerPhoto"));
                    myDemandInfo.setType(request_json.optString("type"));
                    //遍历集合
                    JSONArray array;
                    JSONObject temp_json;
                    // getJSONArray throws when "tagsStr" is missing or not an array, so the catch
                    // returns the object with owner, photo and type but no tag list.
                    if ((array = request_json.getJSONArray("tagsStr")) != null) {
                        List<MyDemandInfo.TagsStrInfo> tagsStrList = new ArrayList<MyDemandInfo.TagsStrInfo>();
                        for (int i = 0; i < array.length(); i++) {
                            MyDemandInfo.TagsStrInfo tagsStrInfo = new MyDemandInfo.TagsStrInfo();
                            // getJSONObject throws on a non-object element; since setTagsStr runs
                            // only after the loop, that failure returns the object without any
                            // tags at all.
                            temp_json = array.getJSONObject(i);
                            if (temp_json != null) {
                                tagsStrInfo.setCat(temp_json.optString("cat"));
                                tagsStrInfo.setVal(temp_json.optString("val"));
                                tagsStrList.add(tagsStrInfo);

                            }
                        }// End for
                        // Each tag keeps a category and a value, in array order.
                        myDemandInfo.setTagsStr(tagsStrList);
                    }// End if
                }// End if
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return myDemandInfo;
    }// End of getMyDemandInfo()

    /****
     * 解析材料信息
     *
     * @param response 服务器返回数据
     * @return 返回解析数据
     */
    public static List<MaterialInfo> getMaterialsPublished(String response) {

        // Null when the status differs, when "result" is missing, or when "materials" is missing,
        // because getJSONArray throws before the list is created.
        List<MaterialInfo> materialInfos = null;

        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("status"))) {
                // The materials array lives under the "result" object.
                JSONObject result_json = jsonObject.optJSONObject("result");
                if (result_json == null) {
                    return null;
                }
                // getJSONArray throws for a missing or non-array "materials", so the catch runs
                // with the list still null.
                JSONArray array = result_json.getJSONArray("materials");
                if (array == null) {
                    return null;
                }
                materialInfos = new ArrayList<MaterialInfo>();
                for (int i = 0; i < array.length(); i++) {
                    MaterialInfo materialInfo = new MaterialInfo();
                    // A non-object element throws here and returns the list holding the materials
                    // before it.
                    JSONObject json = array.getJSONObject(i);
                    if (json != null) {
                        materialInfo.setId(json.optString("id"));
                        materialInfo.setName(json.optString("name"));
                        materialInfo.setLogo(json.optString("logo"));
                        materialInfo.setOriginPrice(json.optString("originPrice"));
                        materialInfo.setPrice(json.optString("price"));
                        // Group-buy and order-started flags stay as raw text for the caller to
                        // interpret.
                        materialInfo.setGroupon(json.optString("groupon"));
                        materialInfo.setOrderStarted(json.optString("orderStarted"));
                        materialInfos.add(materialInfo);
                    }// End if
                }// End for
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return materialInfos;
    }

    /***
     * 获取材料图片列表
     */
    public static List<MaterialImageInfo> getMaterialImagesList(String response) {

        // Null on a non-"0" status, missing "result", or missing "images" array; otherwise one
        // MaterialImageInfo per image object.
        List<MaterialImageInfo> imageInfos = null;
        JSONObject jsonObject;
        MaterialImageInfo imageInfo;
        try {
            jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("status"))) {
                JSONObject result_json = jsonObject.optJSONObject("result");
                if (result_json == null) {
                    return null;
                }
                // getJSONArray throws when "images" is missing, which returns null through the
                // catch because the list does not exist yet.
                JSONArray array = result_json.getJSONArray("images");
                if (array == null) {
                    return null;
                }
                imageInfos = new ArrayList<MaterialImageInfo>();
                for (int i = 0; i < array.length(); i++) {
                    imageInfo = new MaterialImageInfo();
                    // jsonObject is reused for each element; name and url are written straight
                    // into public fields.
                    jsonObject = array.getJSONObject(i);
                    if (jsonObject != null) {
                        imageInfo.name = jsonObject.optString("name");
                        imageInfo.url = jsonObject.optString("url");
                        imageInfos.add(imageInfo);
                    }// End if
                }// End for
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return imageInfos;
    }// End of getMaterialImagesList()

    /***
     * Function : 获取服务器返回数据的GrouponActivityDetailInfo
     */
    public static GrouponActivityDetailInfo getGrouponActivityDetail(String response) {

        // Null unless the status is "0" and a "result" object exists; the detail then always
        // carries a brand list, possibly empty.
        GrouponActivityDetailInfo detailInfo = null;

        JSONObject jsonObject;

        JSONObject json;
        GrouponActivityDetailInfo.BrandMerchant brandMerchantInfo;
        JSONArray jsonArray;
        /***brands**/
        JSONArray merchastArray;
        JSONObject json_temp;

        /***merchants**/
        GrouponActivityDetailInfo.GMerchantInfo merchantInfo;
        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                // All scalar fields, including times, URLs and campaign id, come from the "result"
                // object as strings.
                if ((json = jsonObject.optJSONObject("result")) != null) {

                    detailInfo = new GrouponActivityDetailInfo();

                    detailInfo.address = json.optString("address");
                    detailInfo.bannerImageUrl = json.optString("bannerImageUrl");
                    detailInfo.groupId = json.optString("groupId");
                    detailInfo.groupType = json.optString("groupType");
                    detailInfo.orderDueTime = json.optString("orderDueTime");
                    detailInfo.orderStartTime = json.optString("orderStartTime");
                    detailInfo.startTime = json.optString("startTime");
                    detailInfo.webUrl = json.optString("webUrl");
                    detailInfo.name = json.optString("name");
                    detailInfo.desc = json.optString("desc");
                    detailInfo.logo = json.optString("logo");
                    detailInfo.enrollStartTime = json.optString("enrollStartTime");
                    detailInfo.enrollDueTime = json.optString("enrollDueTime");
                    detailInfo.campaignId = json.optString("campaignId");
                    detailInfo.showBrands = json.optString("showBrands");

                    //解析content节点
                    if ((jsonObject = json.optJSONObject("content")) != null) {
                        // The content and process blocks are flattened into prefixed fields;
                        // jsonObject is reused for them since the root is no longer needed.
                        detailInfo.content_photo = jsonObject.optString("photo");
                        detailInfo.content_text = jsonObject.optString("text");
                    }
                    //解析process节点
                    if ((jsonObject = json.optJSONObject("process")) != null) {
                        detailInfo.process_imageUrl = jsonObject.optString("imageUrl");
                        detailInfo.process_text = jsonObject.optString("text");
                    }
                    //       解析brands集合
                    detailInfo.brandMerchantList = new ArrayList<GrouponActivityDetailInfo.BrandMerchant>();

                    // The brand list was created just before this check, so a response without
                    // "brands" still yields an empty list rather than null.
                    if ((jsonArray = json.optJSONArray("brands")) != null) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            // json switches from the result object to each brand element; all
                            // result fields and the "brands" array were read earlier, so nothing
                            // is lost.
                            if ((json = jsonArray.optJSONObject(i)) != null) {
                                brandMerchantInfo = new GrouponActivityDetailInfo.BrandMerchant();

                                brandMerchantInfo.type = json.optString("type");
                                // Every brand group gets its own merchant list, empty when
                                // "merchants" is absent.
                                brandMerchantInfo.merchantList = new ArrayList<GrouponActivityDetailInfo.GMerchantInfo>();

                                if ((merchastArray = json.optJSONArray("merchants")) != null) {
                                    for (int j = 0; j < merchastArray.length(); j++) {

                                        // Each merchant object contributes id, name and logo;
                                        // non-object entries are skipped.
                                        if ((json_temp = merchastArray.optJSONObject(j)) != null) {
                                            merchantInfo = new GrouponActivityDetailInfo.GMerchantInfo();
                                            merchantInfo.id = json_temp.optString("id");
                                            merchantInfo.name = json_temp.optString("name");
                                            merchantInfo.logo = json_temp.optString("logo");
                                            brandMerchantInfo.merchantList.add(merchantInfo);
                                        }// End if
                                    }// End for
                                }// End if
                                detailInfo.brandMerchantList.add(brandMerchantInfo);
                            }// End if
                        }
                    }// End if
                }// End if
            }// End if
        } catch (JSONException e) {
            // Logs the message; a failure after the detail was created still returns it.
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return detailInfo;
    }

    /****
     *获取订单列表
     */

    public static List<GrouponOrdersInfo> getGrouponOrderListFromServer(String response) {

        // Null on a non-"0" status, missing "result", or missing "orders"; each order object is
        // handed to createGrouponInfoFromJson.
        List<GrouponOrdersInfo> ordersInfoList = null;
        JSONObject jsonObject;
        JSONArray jsonArray;
        try {
            jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("status"))) {

                // jsonObject becomes the "result" object and is later reused again for each order
                // element.
                if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                    return null;
                }
                if ((jsonArray = jsonObject.optJSONArray("orders")) != null) {
                    ordersInfoList = new ArrayList<GrouponOrdersInfo>();
                    GrouponOrdersInfo groupInfo;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if ((jsonObject = jsonArray.optJSONObject(i)) != null) {
                            // createGrouponInfoFromJson can throw JSONException for malformed
                            // voucher or material entries; that ends the loop and returns the
                            // orders added before.
                            groupInfo = createGrouponInfoFromJson(jsonObject);
                            ordersInfoList.add(groupInfo);
                        }
                    }
                }// End if
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return ordersInfoList;
    }

    /**
     * Builds the list-row form of a group-buy order from one order object: prices, status, owner,
     * bill, delivery, payment states and totals, plus optional voucher images and merchant.
     * Exceptions from strict reads inside propagate to the caller.
     */
    private static GrouponOrdersInfo createGrouponInfoFromJson(JSONObject jsonObject) throws JSONException {
        GrouponOrdersInfo groupInfo = new GrouponOrdersInfo();
        groupInfo.setOrderId(jsonObject.optString("orderId"));
        groupInfo.setTitle(jsonObject.optString("title"));
        groupInfo.setPrice(jsonObject.optString("price"));
        groupInfo.setOriginPrice(jsonObject.optString("originPrice"));
        groupInfo.setPreferential(jsonObject.optString("preferential"));
        groupInfo.setOrderStatus(jsonObject.optString("orderStatus"));
        groupInfo.setOwnerMobile(jsonObject.optString("ownerMobile"));
        groupInfo.setOwner(jsonObject.optString("owner"));
        groupInfo.setOrderTime(jsonObject.optString("orderTime"));
        groupInfo.setBillId(jsonObject.optString("billId"));
        groupInfo.setCode(jsonObject.optString("code"));
        groupInfo.setCertUploaded(jsonObject.optString("certUploaded"));
        groupInfo.setBillPayStatus(jsonObject.optString("billPayStatus"));
        groupInfo.setDeleveryTime(jsonObject.optString("deliveryDueTime"));
        groupInfo.setDeliveryDueDays(jsonObject.optString("deliveryDueDays"));
        groupInfo.setTransPayStatus(jsonObject.optString("transPayStatus"));
        groupInfo.setDeliverPayStatus(jsonObject.optString("deliveryPayStatus"));
        groupInfo.setInstallPayStatus(jsonObject.optString("installPayStatus"));
        groupInfo.setTransAmt(jsonObject.optString("transAmt"));
        groupInfo.setTransBillId(jsonObject.optString("transBillId"));
        groupInfo.setDeleveryTime(jsonObject.optString("deliveryDueTime"));
        groupInfo.setPayTypeTxt(jsonObject.optString("payTypeTxt"));
        groupInfo.setPayType(jsonObject.optString("payType"));
        // The transaction detail link is read from the key "transDetailUrl_new".
        groupInfo.setTransDetailUrl(jsonObject.optString("transDetailUrl_new"));
        groupInfo.setTransSubject(jsonObject.optString("transSubject"));
        groupInfo.setReservedSubject(jsonObject.optString("reservedSubject"));
        groupInfo.setTotalActAmt(jsonObject.optString("totalActAmt"));
        groupInfo.setTotalDiscountAmt(jsonObject.optString("totalDiscountAmt"));

        JSONObject img_json;
        JSONArray img_array;
        // Voucher images are optional; each element must be an object, since getJSONObject throws
        // otherwise.
        if ((img_array = jsonObject.optJSONArray("voucherImgs")) != null) {
            List<GrouponOrdersInfo.VoucherImgsInfo> list = new ArrayList<GrouponOrdersInfo.VoucherImgsInfo>();
            for (int j = 0; j < img_array.length(); j++) {
                GrouponOrdersInfo.VoucherImgsInfo voucherImgsInfo = new GrouponOrdersInfo.VoucherImgsInfo();
                img_json = img_array.getJSONObject(j);
                voucherImgsInfo.setId(img_json.optString("id"));
                voucherImgsInfo.setUrl(img_json.optString("url"));
                list.add(voucherImgsInfo);
            }
            groupInfo.setVoucherImgs(list);
        }


        JSONObject merchant_json;
        // The merchant is set only when present, so list rows without a merchant return null from
        // getMerchant if the model starts with null.
        if ((merchant_json = jsonObject.optJSONObject("merchant")) != null) {
            GrouponOrdersInfo.MerchantInfo merchantInfo = new GrouponOrdersInfo.MerchantInfo();
            merchantInfo.setId(merchant_json.optString("id"));
            merchantInfo.setName(merchant_json.optString("name"));
            merchantInfo.setLogo(merchant_json.optString("logo"));
            merchantInfo.setMobile(merchant_json.optString("mobile"));
            //是否支持全款
            merchantInfo.setFullPaySupported(merchant_json.optString("fullPaySupported"));

            JSONArray materials_array;
            // Merchant materials are read with getJSONObject, so a non-object entry throws to the
            // caller; each material keeps id and logo.
            if ((materials_array = merchant_json.optJSONArray("materials")) != null) {
                List<GrouponOrdersInfo.MerchantInfo.MaterialsInfo> list = new ArrayList<GrouponOrdersInfo.MerchantInfo.MaterialsInfo>();
                for (int k = 0; k < materials_array.length(); k++) {
                    JSONObject materials_json = materials_array.getJSONObject(k);
                    if (materials_json != null) {
                        GrouponOrdersInfo.MerchantInfo.MaterialsInfo materialsInfo = new GrouponOrdersInfo.MerchantInfo.MaterialsInfo();
                        materialsInfo.setMaterialId(materials_json.optString("materialId"));
                        materialsInfo.setLogo(materials_json.optString("logo"));
                        list.add(materialsInfo);
                    }
                }
                merchantInfo.setMaterials(list);
            }
            groupInfo.setMerchant(merchantInfo);
        }//End if
        return groupInfo;
    }

    /**
     * Builds the detail form of an order used by parseGroup; compared with the list form it adds
     * message, pay, complete and cancel times, reads images from two keys, and always attaches a
     * merchant.
     */
    private static GrouponOrdersInfo parseGrouponInfo(JSONObject jsonObject) throws JSONException {
        GrouponOrdersInfo groupInfo = new GrouponOrdersInfo();
        groupInfo.setOrderId(jsonObject.optString("orderId"));
        groupInfo.setTitle(jsonObject.optString("title"));
        groupInfo.setOrderStatus(jsonObject.optString("orderStatus"));
        groupInfo.setOriginPrice(jsonObject.optString("originPrice"));
        groupInfo.setPreferential(jsonObject.optString("preferential"));
        groupInfo.setPrice(jsonObject.optString("price"));
        groupInfo.setOrderTime(jsonObject.optString("orderTime"));
        groupInfo.setOwner(jsonObject.optString("owner"));
        groupInfo.setOwnerMobile(jsonObject.optString("ownerMobile"));
        groupInfo.setMessage(jsonObject.optString("message"));
        groupInfo.setCode(jsonObject.optString("code"));
        groupInfo.setPayTime(jsonObject.optString("payTime"));
        groupInfo.setCompleteTime(jsonObject.optString("completeTime"));
        groupInfo.setCancelTime(jsonObject.optString("cancelTime"));
        groupInfo.setBillId(jsonObject.optString("billId"));
        // The refund time from "refundTime" is stored through setUnsubscribeTime.
        groupInfo.setUnsubscribeTime(jsonObject.optString("refundTime"));
        groupInfo.setTransAmt(jsonObject.optString("transAmt"));
        groupInfo.setTransBillId(jsonObject.optString("transBillId"));
        groupInfo.setCertUploaded(jsonObject.optString("certUploaded"));
        groupInfo.setDeliveryDueDays(jsonObject.optString("deliveryDueDays"));
        groupInfo.setTransPayStatus(jsonObject.optString("transPayStatus"));
        groupInfo.setDeliverPayStatus(jsonObject.optString("deliveryPayStatus"));
        groupInfo.setInstallPayStatus(jsonObject.optString("installPayStatus"));
        groupInfo.setPayType(jsonObject.optString("payType"));
        groupInfo.setPayTypeTxt(jsonObject.optString("payTypeTxt"));

        JSONObject img_json;
        JSONArray img_array;
        // "images" is read first and its list set as voucher images.
        if ((img_array = jsonObject.optJSONArray("images")) != null) {
            List<GrouponOrdersInfo.VoucherImgsInfo> list = new ArrayList<GrouponOrdersInfo.VoucherImgsInfo>();
            for (int j = 0; j < img_array.length(); j++) {
                GrouponOrdersInfo.VoucherImgsInfo voucherImgsInfo = new GrouponOrdersInfo.VoucherImgsInfo();
                img_json = img_array.getJSONObject(j);
                voucherImgsInfo.setId(img_json.optString("id"));
                voucherImgsInfo.setUrl(img_json.optString("url"));
                list.add(voucherImgsInfo);
            }
            groupInfo.setVoucherImgs(list);
        }
        // "voucherImgs" is read second, so when both keys exist this list replaces the first: two
        // entries in "images" and one in "voucherImgs" leave one image.
        if ((img_array = jsonObject.optJSONArray("voucherImgs")) != null) {
            List<GrouponOrdersInfo.VoucherImgsInfo> list = new ArrayList<GrouponOrdersInfo.VoucherImgsInfo>();
            for (int j = 0; j < img_array.length(); j++) {
                GrouponOrdersInfo.VoucherImgsInfo voucherImgsInfo = new GrouponOrdersInfo.VoucherImgsInfo();
                img_json = img_array.getJSONObject(j);
                voucherImgsInfo.setId(img_json.optString("id"));
                voucherImgsInfo.setUrl(img_json.optString("url"));
                list.add(voucherImgsInfo);
            }
            groupInfo.setVoucherImgs(list);
        }

        JSONObject merchant_json = jsonObject.optJSONObject("merchant");
        // A missing merchant becomes an empty object, so the order always gets a merchant with
        // empty-string fields.
        if (merchant_json == null) { merchant_json = new JSONObject(); }
        GrouponOrdersInfo.MerchantInfo merchantInfo = new GrouponOrdersInfo.MerchantInfo();
        merchantInfo.setId(merchant_json.optString("id"));
        merchantInfo.setName(merchant_json.optString("name"));
        merchantInfo.setLogo(merchant_json.optString("logo"));
        merchantInfo.setMobile(merchant_json.optString("mobile"));
        merchantInfo.setCommitment(merchant_json.optString("commitment"));
        merchantInfo.setFullPaySupported(merchant_json.optString("fullPaySupported"));

        JSONArray materials_array;
        if ((materials_array = merchant_json.optJSONArray("materials")) != null) {
            List<GrouponOrdersInfo.MerchantInfo.MaterialsInfo> list = new ArrayList<GrouponOrdersInfo.MerchantInfo.MaterialsInfo>();
            for (int k = 0; k < materials_array.length(); k++) {
                GrouponOrdersInfo.MerchantInfo.MaterialsInfo materialsInfo = new GrouponOrdersInfo.MerchantInfo.MaterialsInfo();
                // A non-object material element throws here, and the exception reaches
                // parseGroup's catch.
                JSONObject materials_json = materials_array.getJSONObject(k);
                materialsInfo.setLogo(materials_json.optString("logo"));
                materialsInfo.setMaterialId(materials_json.optString("materialId"));
                list.add(materialsInfo);
            }
            merchantInfo.setMaterials(list);
        }
        groupInfo.setMerchant(merchantInfo);
        return groupInfo;
    }

    /****
     * 解析订单详情
     */
    public static GrouponOrdersInfo parseGroup(String response) {
        // Null for empty text, a non-"0" status, a missing "order" object, or a parse failure;
        // otherwise the result of parseGrouponInfo.
        GrouponOrdersInfo ordersInfo = null;
        JSONObject jsonObject;
        // CommonUtiles.isEmpty decides whether parsing is attempted at all.
        if (!CommonUtiles.isEmpty(response)) {
            try {
                jsonObject = new JSONObject(response);
                // Compared with equalsIgnoreCase, which for "0" matches exactly the same statuses
                // as equals.
                if (jsonObject.optString("status").equalsIgnoreCase("0")) {

                    JSONObject order_json = jsonObject.optJSONObject("order");
                    if (order_json == null) {
                        return null;
                    }
                    // Any JSONException thrown by the helper lands in the catch below, leaving
                    // ordersInfo null.
                    ordersInfo = parseGrouponInfo(order_json);
                }// End if
            } catch (JSONException e) {
                // Logs through Log.e with the fixed tag text.
                Log.e("JSON_PARSER_ERROR", e.getMessage());
            }
        }// End if
        return ordersInfo;
    }

    /***
     * Function :获取服务器返回数据的"待选团购商列表 标价"
     */
    public static List<GrouponQuotationInfo> getGrouponQuotationListFromServer(String response) {

        // Returns null for a non-"0" status or missing "result", but an empty list when "result"
        // has no "materials" array.
        JSONObject jsonObject;
        List<GrouponQuotationInfo> grouponQuotationInfoList = null;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                    return null;
                }
                // Created before the "materials" check so that the absence of materials reads as
                // an empty list.
                grouponQuotationInfoList = new ArrayList<GrouponQuotationInfo>();
                if ((jsonArray = jsonObject.optJSONArray("materials")) == null) {
                    return grouponQuotationInfoList;
                }

                JSONObject json;
                GrouponQuotationInfo grouponQuotationInfo;
                for (int i = 0; i < jsonArray.length(); i++) {

                    json = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        grouponQuotationInfo = new GrouponQuotationInfo();
                        // Each quotation keeps both the entry id and a separate material id.
                        grouponQuotationInfo.setId(json.optString("id"));
                        grouponQuotationInfo.setMaterialId(json.optString("materialId"));
                        grouponQuotationInfo.setTitle(json.optString("title"));
                        grouponQuotationInfo.setLogo(json.optString("logo"));
                        grouponQuotationInfo.setPrice(json.optString("price"));
                        grouponQuotationInfo.setOriginPrice(json.optString("originPrice"));

                        // Group-buy and order-started flags are copied only in this parser, not in
                        // the preorder one below.
                        grouponQuotationInfo.setGroupon(json.optString("groupon"));
                        grouponQuotationInfo.setOrderStarted(json.optString("orderStarted"));
                        grouponQuotationInfoList.add(grouponQuotationInfo);
                    }// End if
                }// End for
            }// End if
        } catch (JSONException e) {
        }
        // The catch above is empty, so failures return the list built so far, or null, without any
        // log.
        return grouponQuotationInfoList;
    }

    /**
     * Same shape as getGrouponQuotationListFromServer, but each element's "id" is stored as the
     * material id and no entry id or group-buy flags are kept.
     */
    public static List<GrouponQuotationInfo> getPreorderMaterialListFromServer(String response) {

        JSONObject jsonObject;
        List<GrouponQuotationInfo> grouponQuotationInfoList = null;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                // Missing "result" returns null; missing "materials" below returns an empty list.
                if ((jsonObject = jsonObject.optJSONObject("result")) == null)
                    return null;

                grouponQuotationInfoList = new ArrayList<GrouponQuotationInfo>();
                if ((jsonArray = jsonObject.optJSONArray("materials")) == null) {
                    return grouponQuotationInfoList;
                }

                JSONObject json;

                GrouponQuotationInfo grouponQuotationInfo;

                for (int i = 0; i < jsonArray.length(); i++) {

                    json = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        grouponQuotationInfo = new GrouponQuotationInfo();
                        // The element's own "id" is treated as the material id here.
                        grouponQuotationInfo.setMaterialId(json.optString("id"));
                        grouponQuotationInfo.setTitle(json.optString("title"));
                        grouponQuotationInfo.setLogo(json.optString("logo"));
                        grouponQuotationInfo.setPrice(json.optString("price"));
                        grouponQuotationInfo.setOriginPrice(json.optString("originPrice"));

                        grouponQuotationInfoList.add(grouponQuotationInfo);
                    }// End if
                }// End for
            }// End if
        } catch (JSONException e) {
        }
        return grouponQuotationInfoList;
    }

    /****
     * 获取预约页面的订单信息
     */
    public static GrouponOrdersInfo getGrouponPreOrderInfo(String response) {

        // Null unless the status is "0" and an "order" object exists; the booking screen gets only
        // titles, prices and the merchant.
        JSONObject jsonObject;
        GrouponOrdersInfo ordersInfo = null;
        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                JSONObject order_json = jsonObject.optJSONObject("order");
                if (order_json == null) {
                    return null;
                }

                // Only title, original price, preferential amount and price are copied from the
                // order.
                ordersInfo = new GrouponOrdersInfo();
                ordersInfo.setTitle(order_json.optString("title"));
                ordersInfo.setOriginPrice(order_json.optString("originPrice"));
                ordersInfo.setPreferential(order_json.optString("preferential"));
                ordersInfo.setPrice(order_json.optString("price"));

                // The merchant is optional; when present it keeps commitment, id, logo and name.
                JSONObject merchant_json = order_json.optJSONObject("merchant");
                if (merchant_json != null) {
                    GrouponOrdersInfo.MerchantInfo merchantInfo = new GrouponOrdersInfo.MerchantInfo();
                    merchantInfo.setCommitment(merchant_json.optString("commitment"));
                    merchantInfo.setId(merchant_json.optString("id"));
                    merchantInfo.setLogo(merchant_json.optString("logo"));
                    merchantInfo.setName(merchant_json.optString("name"));

                    JSONArray jsonArray = merchant_json.optJSONArray("materials");
                    if (jsonArray != null) {
                        List<GrouponOrdersInfo.MerchantInfo.MaterialsInfo> list = new ArrayList<GrouponOrdersInfo.MerchantInfo.MaterialsInfo>();
                        JSONObject materials_json;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Material entries that are not objects are skipped; each kept one has
                            // a logo and material id.
                            if ((materials_json = jsonArray.optJSONObject(i)) != null) {
                                GrouponOrdersInfo.MerchantInfo.MaterialsInfo materialsInfo = new GrouponOrdersInfo.MerchantInfo.MaterialsInfo();
                                materialsInfo.setLogo(materials_json.optString("logo"));
                                materialsInfo.setMaterialId(materials_json.optString("materialId"));
                                list.add(materialsInfo);
                            }// End if
                        }// End for
                        merchantInfo.setMaterials(list);
                    }// End if
                    // The merchant is attached after its material list, which is set only when
                    // "materials" exists.
                    ordersInfo.setMerchant(merchantInfo);
                }// End if
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return ordersInfo;
    }


    /****
     * Function : 解析群组状态
     */
    public static BulletinInfo getGroupStatus(String content){

        // No status is checked: any text that parses as a JSON object gives a non-null
        // BulletinInfo with empty fields for missing keys, and only unparsable text returns null.
        BulletinInfo bulletinInfo=null;
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(content);

            bulletinInfo = new BulletinInfo();

            bulletinInfo.setGroupStatus(jsonObject.optString("groupStatus"));

            // The group type is read from the root "type" key, separate from the bulletin's own
            // "type".
            bulletinInfo.setGroupType(jsonObject.optString("type"));

            // The bulletin block is optional and supplies image, text, type, url, merchant id and
            // the group id.
            JSONObject bulletin = jsonObject.optJSONObject("bulletin");
            if (bulletin != null){
                bulletinInfo.setBulletin_image(bulletin.optString("image"));
                bulletinInfo.setBulletin_text(bulletin.optString("text"));
                bulletinInfo.setBulletin_type(bulletin.optString("type"));
                bulletinInfo.setBulletin_url(bulletin.optString("url"));
                bulletinInfo.setBulletin_merchantId(bulletin.optString("merchantId"));
                bulletinInfo.setGroupId(bulletin.optString("groupId"));
            }

            // Member permissions are optional; blocked, muted, role and type are strings, while
            // noDisturbFlag is a boolean that defaults to false.
            JSONObject permissionJson = jsonObject.optJSONObject("permission");
            if (permissionJson != null){
                MemberPermissionInfo memberPermissionInfo = new MemberPermissionInfo();
                memberPermissionInfo.setBlocked(permissionJson.optString("blocked"));
                memberPermissionInfo.setMuted(permissionJson.optString("muted"));
                memberPermissionInfo.setRole(permissionJson.optString("role"));
                memberPermissionInfo.setType(permissionJson.optString("type"));
                memberPermissionInfo.setNoDisturbFlag(permissionJson.optBoolean("noDisturbFlag"));
                bulletinInfo.setMemberPermissionInfo(memberPermissionInfo);
            }


        } catch (JSONException e) {

            // Logs the message; the object is never partially returned here because it is created
            // right after the parse.
            AppLog.LOG("JSON_PARSER_ERROR",e.getMessage());
        }
        return bulletinInfo;

    }

    /****
     * 获取品牌列表
     */
    public static List<ItemInfo> getBrandListing(String response) {

        // Null for a non-"0" status or missing "types"; otherwise one ItemInfo per type object
        // with its children appended.
        List<ItemInfo> itemInfoList = null;
        JSONObject jsonObject;
        JSONArray jsonArray;
        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {
                JSONObject temp_json;
                if ((jsonArray = jsonObject.optJSONArray("types")) != null) {
                    itemInfoList = new ArrayList<ItemInfo>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // jsonObject is reused for each type; getJSONObject throws for a
                        // non-object element and the list so far is returned.
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            ItemInfo itemInfo = new ItemInfo();
                            itemInfo.setId(jsonObject.optString("id"));
                            // The "logo" value becomes the icon, as in parseSubCategoryList.
                            itemInfo.setIcon(jsonObject.optString("logo"));
                            itemInfo.setName(jsonObject.optString("name"));
                            itemInfo.setBrandCount(jsonObject.optString("brandCount"));

                            JSONArray subItemArray;
                            // Children are appended through getChildItemList, so they add to
                            // whatever list the model starts with.
                            if ((subItemArray = jsonObject.optJSONArray("children")) != null) {
                                for (int j = 0; j < subItemArray.length(); j++) {
                                    SubItemInfo subItemInfo = new SubItemInfo();
                                    temp_json = subItemArray.optJSONObject(j);
                                    if (temp_json != null) {
                                        subItemInfo.setId(temp_json.optString("id"));
                                        subItemInfo.setName(temp_json.optString("name"));
                                        itemInfo.getChildItemList().add(subItemInfo);
                                    }
                                }
                            }
                            itemInfoList.add(itemInfo);
                        }// End if
                    }// End for
                }// End if
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return itemInfoList;
    }


    /****
     *  供货商获取子类别品牌描述
     */
    public static List<BrandInfo> getBrandMerchant(String response) {
        // Null for a non-"0" status or missing "brands"; each brand object becomes a BrandInfo.
        List<BrandInfo> merchantInfoList = null;
        JSONObject jsonObject;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {
                if ((jsonArray = jsonObject.optJSONArray("brands")) != null) {
                    merchantInfoList = new ArrayList<BrandInfo>();
                    BrandInfo brandInfo;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws on a non-object element, returning the brands
                        // collected before it.
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            brandInfo = new BrandInfo();
                            // This endpoint uses prefixed keys brandId, brandLogo and brandName,
                            // plus the merchant id.
                            brandInfo.setId(jsonObject.optString("brandId"));
                            brandInfo.setLogo(jsonObject.optString("brandLogo"));
                            brandInfo.setName(jsonObject.optString("brandName"));
                            brandInfo.setMerchantId(jsonObject.optString("merchantId"));
                            merchantInfoList.add(brandInfo);
                        }// End if
                    }// End for
                }// End if
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return merchantInfoList;
    }

    /****
     * 解析联盟信息
     */
    public static String getEnrollFromServer(String response) {

        JSONObject jsonObject;
        // Starts at "-1", which is returned for a non-"0" status or unparsable text;
        // {"status":0,"enrolled":5} returns "5", and a matching status without "enrolled" returns
        // "".
        String enrollCount = "-1";
        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                // optString turns a numeric count into text, so callers always receive a string.
                enrollCount = jsonObject.optString("enrolled");
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }// End of try-catch
        return enrollCount;
    }

    /****
     * Function: 解析联盟申请状态信息
     */
    public static DecoEnrollInfo getApplyStatusFromServer(String response) {
        // Null unless the status is the text "success" and a "data" object exists.
        DecoEnrollInfo enrollInfo = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);

            // This endpoint signals success with "success", not "0".
            if ("success".equals(jsonObject.optString("status"))) {

                JSONObject dataJson = jsonObject.optJSONObject("data");

                if (dataJson == null) {
                    return null;
                }
                enrollInfo = new DecoEnrollInfo();

                enrollInfo.setEnrollId(dataJson.optString("enrollId"));

                // Both values come from "data" as strings: the enroll id and the enrolled flag.
                enrollInfo.setEnrollEd(dataJson.optString("enrolled"));

            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }// End of try-catch
        return enrollInfo;
    }

    /***
     * Function: 解析订单详情
     */
    public static PayDetailInfo parseOrderDetail(String response) {
        // Null for a non-"0" status or missing "data"; otherwise a PayDetailInfo that may lack the
        // order or the transaction list depending on which blocks exist.
        PayDetailInfo detailInfo = null;
        JSONObject jsonObject;
        JSONArray jsonArray;
        JSONObject json;
        try {
            jsonObject = new JSONObject(response);

            // Checked first so that the "data" lookup below only runs for a successful response.
            if (!"0".equals(jsonObject.optString("status"))) {
                return null;
            }// End if

            if ((jsonObject = jsonObject.optJSONObject("data")) == null) {
                return null;
            }
            // Created once "data" exists, so a response with "data" but no "morder" returns an
            // empty detail instead of null.
            detailInfo = new PayDetailInfo();

            if ((json = jsonObject.optJSONObject("morder")) == null) {
                return detailInfo;
            }
            // Morder is an inner class, so it is created through the detailInfo instance.
            PayDetailInfo.Morder morder = detailInfo.new Morder();
            morder.setOrderId(json.optString("orderId"));
            // The merchant's name, mobile and photo go into the owner setters of the order.
            morder.setOwnerName(json.optString("merchantName"));
            morder.setOwnerMobile(json.optString("merchantMobile"));
            morder.setOwnerPhoto(json.optString("merchantPhoto"));
            morder.setPrice(json.optString("price"));
            // "deliveryDueTime" is stored through setDeleveryTime.
            morder.setDeleveryTime(json.optString("deliveryDueTime"));
            morder.setPayType(json.optString("payType"));
            morder.setPayTypeTxt(json.optString("payTypeTxt"));
            morder.setDeliveryDueDays(json.optString("deliveryDueDays"));
            morder.setMerchantId(json.optString("merchantId"));
            //收货人
            morder.setReceiver(json.optString("receiver"));
            morder.setReceiverMobile(json.optString("receiverMobile"));

            morder.setStatus(json.optString("status"));
            //支付时间
            morder.setPayTime(json.optString("payTime"));
            //下单时间crtTime
            morder.setCrtTime(json.optString("crtTime"));
            //交货期支付状态
            morder.setDeliveryPayStatus(json.optString("deliveryPayStatus"));
            //安装期支付状态
            morder.setInstallPayStatus(json.optString("installPayStatus"));

            // Voucher images are optional; each object yields imgurl, id and order id.
            if ((jsonArray = json.optJSONArray("voucherImgs")) != null) {
                List<PayDetailInfo.Morder.VoucherImg> voucherImgList = new ArrayList<PayDetailInfo.Morder.VoucherImg>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // json is reused for each voucher image; all order fields were read above, so
                    // the order object is no longer needed.
                    if ((json = jsonArray.optJSONObject(i)) != null) {
                        PayDetailInfo.Morder.VoucherImg voucherImg = morder.new VoucherImg();
                        voucherImg.setImgurl(json.optString("imgurl"));
                        voucherImg.setId(json.optString("id"));
                        voucherImg.setOrderId(json.optString("orderId"));
                        voucherImgList.add(voucherImg);
                    }
                }
                morder.setVoucherImgs(voucherImgList);
            }
            // The order is attached before the transaction list is read, so the early return below
            // keeps it.
            detailInfo.setMorder(morder);

            // Without "transList" the detail is returned with the order only.
            if ((jsonArray = jsonObject.optJSONArray("transList")) == null)
                return detailInfo;
            List<PayDetailInfo.TransDetail> transDetailList = new ArrayList<PayDetailInfo.TransDetail>();
            for (int j = 0; j < jsonArray.length(); j++) {
                // jsonObject is reused for each transaction; "transList" was taken from "data"
                // before this, so no data fields are read afterwards.
                if ((jsonObject = jsonArray.optJSONObject(j)) != null) {
                    PayDetailInfo.TransDetail transDetail = detailInfo.new TransDetail();
                    transDetail.setAmt(jsonObject.optString("amt"));
                    transDetail.setStatus(jsonObject.optString("status"));
                    transDetail.setText(jsonObject.optString("text"));
                    transDetail.setDesc(jsonObject.optString("desc"));
                    // Each transaction keeps amount, status, text, description, active node and
                    // pay time as strings.
                    transDetail.setActiveNode(jsonObject.optString("activeNode"));
                    //支付时间payTime
                    transDetail.setPayTime(jsonObject.optString("payTime"));
                    transDetailList.add(transDetail);
                }
            }// End for
            detailInfo.setTransList(transDetailList);
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return detailInfo;
    }

    /**
     * Returns the "transBillId" text for a "0" status, "" when that status comes without the key,
     * and null for any other status or unparsable text.
     */
    public static String getTransBillId(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("status"))) {
                // The response parameter is reused to hold the extracted id.
                response = jsonObject.optString("transBillId");
                return response;
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return null;
    }


    /**
     * Returns null unless the status is "0"; the new order carries only its id, the bill id and
     * the code.
     */
    public static GrouponOrdersInfo createOrder(String response) {
        GrouponOrdersInfo ordersInfo = null;

        JSONObject jsonObject;
        try {

            jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("status"))) {
                ordersInfo = new GrouponOrdersInfo();
                ordersInfo.setOrderId(jsonObject.optString("orderId"));
                // The response's "billId" is stored as the transaction bill id.
                ordersInfo.setTransBillId(jsonObject.optString("billId"));
                ordersInfo.setCode(jsonObject.optString("code"));
            }// End if
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ordersInfo;
    }

    /***
     * 根据小类别id获取品牌列表
     */
    public static SubtypesAndBrandsInfo getSubtypesAndBrands(String response) {
        // Non-null once the status is "0", even when neither "brands" nor "subtypes" is present,
        // in which case both lists stay unset.
        SubtypesAndBrandsInfo subtypesAndBrandsInfo = null;
        JSONObject jsonObject;
        JSONArray jsonArray;
        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {
                subtypesAndBrandsInfo = new SubtypesAndBrandsInfo();
                if ((jsonArray = jsonObject.optJSONArray("brands")) != null) {
                    List<BrandInfo> brandInfoList = new ArrayList<BrandInfo>();
                    JSONObject json;
                    BrandInfo brandInfo;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each brand element uses the prefixed keys brandId, brandLogo and
                        // brandName, plus merchantId.
                        json = jsonArray.optJSONObject(i);
                        brandInfo = new BrandInfo();
                        brandInfo.setId(json.optString("brandId"));
                        brandInfo.setLogo(json.optString("brandLogo"));
                        brandInfo.setMerchantId(json.optString("merchantId"));
                        brandInfo.setName(json.optString("brandName"));

                        brandInfoList.add(brandInfo);
                    }// End for
                    subtypesAndBrandsInfo.setBrandList(brandInfoList);
                }// End if
                JSONArray jsonArray1;
                // Subtypes are independent of brands: each becomes a SubItemInfo with id and name.
                if ((jsonArray1 = jsonObject.optJSONArray("subtypes")) != null) {
                    List<SubItemInfo> subItemInfoList = new ArrayList<SubItemInfo>();
                    JSONObject json;
                    SubItemInfo subItemInfo;
                    for (int i = 0; i < jsonArray1.length(); i++) {

                        json = jsonArray1.optJSONObject(i);
                        subItemInfo = new SubItemInfo();
                        subItemInfo.setId(json.optString("id"));
                        subItemInfo.setName(json.optString("name"));
                        subItemInfoList.add(subItemInfo);
                    }
                    subtypesAndBrandsInfo.setSubtypeList(subItemInfoList);
                }// End if
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return subtypesAndBrandsInfo;
    }

    /****
     * Function: 获取找材料详情
     *
     * @param response 服务器返回数据
     * @return 返回到找材料详情界面数据
     */
    public static SeekMaterialInfo getSeekMateiralInfo(String response) {

        // Non-null once the status is "0"; merchants, articles and types are each optional and set
        // only when their arrays exist.
        SeekMaterialInfo seekMaterialInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("status"))) {
                seekMaterialInfo = new SeekMaterialInfo();

                JSONArray jsonArray, temp_array;
                JSONObject json, temp_json;

                //解析merchants集合
                if ((jsonArray = jsonObject.optJSONArray("merchants")) != null) {
                    // Merchant entries take their id from "merchantId" and also keep trust and
                    // activity fields: f2c, pay hosting, bail, complaint, group-buy, credit and
                    // counts.
                    MerchantInfo merchantInfo;
                    List<MerchantInfo> merchantInfoList = new ArrayList<MerchantInfo>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        json = jsonArray.optJSONObject(i);
                        merchantInfo = new MerchantInfo();
                        merchantInfo.setId(json.optString("merchantId"));
                        merchantInfo.setName(json.optString("name"));
                        merchantInfo.setLogo(json.optString("logo"));
                        merchantInfo.setF2c(json.optString("f2c"));
                        merchantInfo.setPayHosted(json.optString("payHosted"));
                        merchantInfo.setPayBail(json.optString("payBail"));
                        merchantInfo.setComplaint(json.optString("complaint"));
                        merchantInfo.setGroupon(json.optString("groupon"));
                        merchantInfo.setCredit(json.optString("credit"));
                        merchantInfo.setOrderCnt(json.optString("orderCnt"));
                        merchantInfo.setTransCnt(json.optString("transCnt"));

                        merchantInfoList.add(merchantInfo);
                    }
                    seekMaterialInfo.setMerchantList(merchantInfoList);
                }//解析articles集合
                // Articles are stored as the image-text list, each with id, digest, post time,
                // read count, thumbnail and title.
                if ((jsonArray = jsonObject.optJSONArray("articles")) != null) {
                    List<ArticleInfo> articleInfoList = new ArrayList<ArticleInfo>();
                    ArticleInfo articleInfo;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        json = jsonArray.optJSONObject(i);
                        articleInfo = new ArticleInfo();
                        articleInfo.setArticleId(json.optString("articleId"));
                        articleInfo.setDigest(json.optString("digest"));
                        articleInfo.setPostTime(json.optString("postTime"));
                        articleInfo.setReadCount(json.optString("readCount"));
                        articleInfo.setThumb(json.optString("thumb"));
                        articleInfo.setTitle(json.optString("title"));

                        articleInfoList.add(articleInfo);
                    }

                    seekMaterialInfo.setImageTextList(articleInfoList);
                }

                //遍历types集合
                if ((jsonArray = jsonObject.optJSONArray("types")) != null) {

                    // Types carry both "logo" as icon and "mlogo" as Micon, plus their children.
                    List<ItemInfo> typesList = new ArrayList<ItemInfo>();
                    ItemInfo itemInfo;
                    SubItemInfo subItemInfo;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        json = jsonArray.optJSONObject(i);
                        itemInfo = new ItemInfo();
                        itemInfo.setId(json.optString("id"));
                        itemInfo.setName(json.optString("name"));
                        itemInfo.setIcon(json.optString("logo"));
                        itemInfo.setMicon(json.optString("mlogo"));

                        // Child entries that are not objects are skipped; the others are appended
                        // to the type's child list.
                        if ((temp_array = json.optJSONArray("children")) != null) {
                            for (int j = 0; j < temp_array.length(); j++) {
                                subItemInfo = new SubItemInfo();
                                temp_json = temp_array.optJSONObject(j);
                                if (temp_json != null) {
                                    subItemInfo.setId(temp_json.optString("id"));
                                    subItemInfo.setName(temp_json.optString("name"));
                                    itemInfo.getChildItemList().add(subItemInfo);
                                }
                            }// End for
                        }
                        typesList.add(itemInfo);
                    }// End for
                    // The type list is set after all types, so a failure mid-loop leaves it unset.
                    seekMaterialInfo.setTypeInfoList(typesList);
                }// End if

            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return seekMaterialInfo;
    }


    /****
     * 获取找材料收藏列表
     */
    public static List<ArticleInfo> parseMaterialCollection(String content) {

        // Null for a non-"0" status, missing "result", or missing "articles"; non-object entries
        // are skipped.
        List<ArticleInfo> infoList = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(content);
            if ("0".equals(jsonObject.optString("status"))) {
                // jsonObject becomes "result" and is reused for each article below.
                if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                    return null;
                }
                JSONArray jsonArray;
                ArticleInfo articleInfo;
                if ((jsonArray = jsonObject.optJSONArray("articles")) != null) {
                    infoList = new ArrayList<ArticleInfo>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            articleInfo = new ArticleInfo();
                            // Each collected article keeps id, title, digest, post time, read
                            // count and thumbnail.
                            articleInfo.setArticleId(jsonObject.optString("articleId"));
                            articleInfo.setTitle(jsonObject.optString("title"));
                            articleInfo.setDigest(jsonObject.optString("digest"));
                            articleInfo.setPostTime(jsonObject.optString("postTime"));
                            articleInfo.setReadCount(jsonObject.optString("readCount"));
                            articleInfo.setThumb(jsonObject.optString("thumb"));
                            infoList.add(articleInfo);
                        }// End if
                    }// End for
                }
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }

    /****
     * 获取商家排行榜
     */
    public static List<MerchantInfo> parseMaterialBusinessRanking(String content) {

        // Null for a non-"0" status, missing "result", or missing "merchants"; one MerchantInfo
        // per merchant object.
        List<MerchantInfo> infoList = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(content);
            if ("0".equals(jsonObject.optString("status"))) {
                if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                    return null;
                }
                JSONArray jsonArray;
                MerchantInfo merchantInfo;
                if ((jsonArray = jsonObject.optJSONArray("merchants")) != null) {
                    infoList = new ArrayList<MerchantInfo>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            merchantInfo = new MerchantInfo();
                            // The id comes from "merchantId"; the other fields are the same trust
                            // and activity values used on the material search screen.
                            merchantInfo.setId(jsonObject.optString("merchantId"));
                            merchantInfo.setComplaint(jsonObject.optString("complaint"));
                            merchantInfo.setCredit(jsonObject.optString("credit"));
                            merchantInfo.setF2c(jsonObject.optString("f2c"));
                            merchantInfo.setGroupon(jsonObject.optString("groupon"));
                            merchantInfo.setLogo(jsonObject.optString("logo"));
                            merchantInfo.setName(jsonObject.optString("name"));
                            merchantInfo.setOrderCnt(jsonObject.optString("orderCnt"));
                            merchantInfo.setPayHosted(jsonObject.optString("payHosted"));
                            merchantInfo.setPayBail(jsonObject.optString("payBail"));
                            merchantInfo.setTransCnt(jsonObject.optString("transCnt"));
                            infoList.add(merchantInfo);
                        }// End if
                    }// End for
                }
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }

    /****
     * 获取精选商品
     */
    public static List<MaterialInfo> parseMaterialSelectedGoods(String content) {

        // Null for a non-"0" status, missing "result", or missing "materials"; one MaterialInfo
        // per material object.
        List<MaterialInfo> infoList = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(content);
            if ("0".equals(jsonObject.optString("status"))) {
                if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                    return null;
                }
                JSONArray jsonArray;
                MaterialInfo materialInfo;
                if ((jsonArray = jsonObject.optJSONArray("materials")) != null) {
                    infoList = new ArrayList<MaterialInfo>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            materialInfo = new MaterialInfo();
                            // Featured goods keep model, prices, l3TypeId, published flag, logo,
                            // name and the group-buy flags.
                            materialInfo.setId(jsonObject.optString("id"));
                            materialInfo.setModel(jsonObject.optString("model"));
                            materialInfo.setPrice(jsonObject.optString("price"));
                            materialInfo.setL3TypeId(jsonObject.optString("l3TypeId"));
                            materialInfo.setOriginPrice(jsonObject.optString("originPrice"));
                            materialInfo.setPublished(jsonObject.optString("published"));
                            materialInfo.setLogo(jsonObject.optString("logo"));
                            materialInfo.setName(jsonObject.optString("name"));
                            materialInfo.setGroupon(jsonObject.optString("groupon"));
                            materialInfo.setOrderStarted(jsonObject.optString("orderStarted"));
                            infoList.add(materialInfo);
                        }// End if
                    }// End for
                }
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }

    /****
     * 获取热门关键词提示
     */
    public static List<SubItemInfo> getHotKeywords(String content) {
        // Expects the whole response to be a JSON array of keywords, with no status wrapper; text
        // that is not an array returns null.
        List<SubItemInfo> keywordList = null;
        String tempKeyword;
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(content);
            // Created right after the array parses, so a failing element leaves the keywords read
            // before it.
            keywordList = new ArrayList<SubItemInfo>();
            SubItemInfo subItemInfo;
            for (int i = 0; i < jsonArray.length(); i++) {
                // getString returns each element as text, converting numbers, so [12,"sofa"]
                // yields names "12" and "sofa".
                tempKeyword = jsonArray.getString(i);
                subItemInfo = new SubItemInfo();
                // Only the name is set; the id of each keyword item is left at its default.
                subItemInfo.setName(tempKeyword);
                keywordList.add(subItemInfo);
            }
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return keywordList;
    }


    /***
     * 获取搜索结果
     */
    public static SearchResultInfo getSearchResultInfo(String response) {
        // No status is checked: any text that parses as a JSON object gives a non-null result with
        // only the menus and materials it contains.
        SearchResultInfo info = null;

        try {
            JSONObject jsonObject = new JSONObject(response);

            // Created after the parse succeeds, so unparsable text returns null.
            info = new SearchResultInfo();
            //遍历head 标签
            JSONArray jsonArray, temp_array;
            JSONObject json, temp_json;
            // Each head entry becomes a menu with title, type and, when "data" exists, a sub-menu
            // list of id and name items.
            if ((jsonArray = jsonObject.optJSONArray("head")) != null) {
                SearchResultInfo.HeaderMenuInfo headerMenuInfo;
                List<SearchResultInfo.HeaderMenuInfo> headerMenuInfoList = new ArrayList<SearchResultInfo.HeaderMenuInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    json = jsonArray.optJSONObject(i);
                    // HeaderMenuInfo is an inner class, so it is created through the result
                    // object.
                    headerMenuInfo = info.new HeaderMenuInfo();
                    headerMenuInfo.setTitle(json.optString("title"));
                    headerMenuInfo.setType(json.optString("type"));

                    if ((temp_array = json.optJSONArray("data")) != null) {
                        List<ItemInfo> itemInfoList = new ArrayList<ItemInfo>();
                        ItemInfo itemInfo;
                        for (int j = 0; j < temp_array.length(); j++) {
                            itemInfo = new ItemInfo();
                            temp_json = temp_array.optJSONObject(j);
                            // Sub-menu items keep only id and name.
                            itemInfo.setId(temp_json.optString("id"));
                            itemInfo.setName(temp_json.optString("name"));
                            itemInfoList.add(itemInfo);
                        }
                        headerMenuInfo.setSubMenuList(itemInfoList);
                    }
                    headerMenuInfoList.add(headerMenuInfo);
                }
                info.setHeaderMenuList(headerMenuInfoList);
            }

            //遍历materials标签


            if ((jsonArray = jsonObject.optJSONArray("materials")) != null) {
                // Materials found by the search include the merchant name in addition to the usual
                // price, type and group-buy fields.
                List<MaterialInfo> materialInfoList = new ArrayList<MaterialInfo>();
                MaterialInfo materialInfo;
                for (int i = 0; i < jsonArray.length(); i++) {
                    temp_json = jsonArray.optJSONObject(i);
                    materialInfo = new MaterialInfo();
                    materialInfo.setId(temp_json.optString("id"));
                    materialInfo.setName(temp_json.optString("name"));
                    materialInfo.setMerchantName(temp_json.optString("merchantName"));
                    materialInfo.setL3TypeId(temp_json.optString("l3TypeId"));
                    materialInfo.setLogo(temp_json.optString("logo"));
                    materialInfo.setModel(temp_json.optString("model"));
                    materialInfo.setOriginPrice(temp_json.optString("originPrice"));
                    materialInfo.setPrice(temp_json.optString("price"));
                    materialInfo.setPublished(temp_json.optString("published"));
                    materialInfo.setGroupon(temp_json.optString("groupon"));
                    materialInfo.setOrderStarted(temp_json.optString("orderStarted"));

                    materialInfoList.add(materialInfo);
                }
                info.setMaterialList(materialInfoList);
            }

        } catch (JSONException e) {

        }
        // The catch above is empty, so failures return the result as built so far, or null if
        // parsing never started.
        return info;
    }


    /****
     * 用户获取收藏商品
     */
    public static List<MaterialInfo> getCollectionMerchandise(String response) {

        // Null for a non-"0" status or when "favoriteMaterials" is missing, since getJSONArray
        // throws before the list is created.
        List<MaterialInfo> infoList = null;
        JSONArray jsonArray;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                // getJSONArray throws rather than returning null, so a missing key reaches the
                // catch with the list still null.
                if ((jsonArray = jsonObject.getJSONArray("favoriteMaterials")) == null) {
                    return null;
                }
                infoList = new ArrayList<MaterialInfo>();
                MaterialInfo info;
                for (int i = 0; i < jsonArray.length(); i++) {
                    info = new MaterialInfo();
                    // jsonObject is reused per element; a non-object element throws and returns
                    // the list so far.
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        info.setId(jsonObject.optString("id"));
                        info.setName(jsonObject.optString("name"));
                        info.setLogo(jsonObject.optString("logo"));
                        info.setOriginPrice(jsonObject.optString("originPrice"));
                        info.setPrice(jsonObject.optString("price"));
                        info.setGroupon(jsonObject.optString("groupon"));
                        info.setOrderStarted(jsonObject.optString("orderStarted"));
                        infoList.add(info);
                    }
                }// End for
            }// End if
        } catch (JSONException e) {
            AppLog.LOG(TAG, e.getMessage());
        }
        return infoList;
    }

    /***
     * 获取供货商积分
     */
    public static List<MerchantInfo.CreditInfo> getMerchantIntegral(String response) {
        // Null for a non-"0" status, missing "result", or missing "credits"; each credit entry
        // keeps id, credit, reason and creation time.
        List<MerchantInfo.CreditInfo> infoList = null;
        JSONObject jsonObject;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);

            if ("0".equals(jsonObject.optString("status"))) {

                if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                    return null;
                }

                // getJSONArray throws when "credits" is missing, which returns null through the
                // catch.
                if ((jsonArray = jsonObject.getJSONArray("credits")) == null) {
                    return null;
                }
                MerchantInfo.CreditInfo credit;
                infoList = new ArrayList<MerchantInfo.CreditInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {

                    credit = new MerchantInfo.CreditInfo();
                    // A non-object element throws here, and the credits before it are returned.
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        credit.setId(jsonObject.optString("id"));
                        credit.setCredit(jsonObject.optString("credit"));
                        credit.setReason(jsonObject.optString("reason"));
                        credit.setCrtTime(jsonObject.optString("crtTime"));
                        infoList.add(credit);
                    }
                }// End for
            }// End if
        } catch (JSONException e) {
            AppLog.LOG(TAG, e.getMessage());
        }
        return infoList;
    }

    /***
     * 获取带头人姓名
     */
    public static List<LeaderInfo> getLeaderName(String response) {
        // Null unless the status is the text "success" and "leaders" is an array; each leader
        // keeps id, mobile, name and tag type.
        List<LeaderInfo> infoList = null;
        JSONObject jsonObject;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);

            // This endpoint reports success as "success", not "0".
            if ("success".equals(jsonObject.optString("status"))) {

                // getJSONArray throws when "leaders" is missing, so the catch returns null.
                if ((jsonArray = jsonObject.getJSONArray("leaders")) == null) {
                    return null;
                }

                LeaderInfo leaderInfo;
                infoList = new ArrayList<LeaderInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {

                    leaderInfo = new LeaderInfo();
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        // Leader keys are copied verbatim, such as "Deco_Leader_Id" into
                        // setDeco_Leader_Id.
                        leaderInfo.setDeco_Leader_Id(jsonObject.optString("Deco_Leader_Id"));
                        leaderInfo.setDeco_Leader_Mobile(jsonObject.optString("Deco_Leader_Mobile"));
                        leaderInfo.setDeco_Leader_Name(jsonObject.optString("Deco_Leader_Name"));
                        //类别
                        leaderInfo.setDeco_LeaderTag_QType(jsonObject.optString("Deco_LeaderTag_QType"));

                        infoList.add(leaderInfo);
                    }
                }// End for
            }// End if
        } catch (JSONException e) {
            AppLog.LOG(TAG, e.getMessage());
        }
        return infoList;
    }

    /****
     * 解析设计师及作品列表
     */
    public static SeekDesignerInfo getSeekDesignerInfo(String response) {

        // Null for a non-"0" status or missing "result"; otherwise a SeekDesignerInfo whose
        // designers, works and share info depend on which blocks exist.
        SeekDesignerInfo info = null;

        JSONObject jsonObject;
        JSONObject json;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);

            if (!"0".equals(jsonObject.optString("status"))) {
                return null;
            }// End if
            // Both arrays and the share block are read from the "result" object.
            if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                return null;
            }// End if
            // Created once "result" exists, so an empty result yields an object with no lists set.
            info = new SeekDesignerInfo();
            // Each designer element becomes a DesignerInfo with identity, rating, credit,
            // certification, availability, price and work count fields.
            if ((jsonArray = jsonObject.optJSONArray("designers")) != null) {
                DesignerInfo designerInfo;
                List<DesignerInfo> designerInfoList = new ArrayList<DesignerInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {

                    json = jsonArray.optJSONObject(i);
                    designerInfo = new DesignerInfo();
                    designerInfo.setId(json.optString("id"));
                    designerInfo.setName(json.optString("name"));
                    designerInfo.setHeadPhoto(json.optString("headPhoto"));
                    designerInfo.setqType(json.optString("qType"));
                    // Float credit and credit are separate values, both kept as text.
                    designerInfo.setFloatCredit(json.optString("floatCredit"));
                    designerInfo.setCredit(json.optString("credit"));
                    designerInfo.setDesignImg(json.optString("designImg"));
                    designerInfo.setEffectImg(json.optString("effectImg"));
                    designerInfo.setPayHosted(json.optString("payHosted"));
                    designerInfo.setComplaint(json.optString("complaint"));
                    designerInfo.setServiceRating(json.optString("serviceRating"));
                    designerInfo.setQualityRating(json.optString("qualityRating"));
                    designerInfo.setMobile(json.optString("mobile"));
                    designerInfo.setCertifStatus(json.optString("certifStatus"));
                    designerInfo.setIsAvailable(json.optString("isAvailable"));

                    designerInfo.setPrice(json.optString("price"));
                    //作品数量
                    designerInfo.setWorkCount(json.optString("workCount"));

                    designerInfoList.add(designerInfo);
                }// End for
                info.setDesigners(designerInfoList);
            }

            // 没有作品数据时不解析分享信息
            if ((jsonArray = jsonObject.optJSONArray("works")) == null) {
                // When "works" is missing the designers are returned and the share info is never
                // parsed.
                return info;
            }

            JSONObject temp_json;
            WorkInfo workInfo;

            List<WorkInfo> workInfoList = new ArrayList<WorkInfo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each work keeps its ids, titles, image, summary, praise and view counts, price
                // and the share URLs.
                temp_json = jsonArray.optJSONObject(i);
                workInfo = new WorkInfo();
                workInfo.setId(temp_json.optString("id"));
                workInfo.setDesignerId(temp_json.optString("designerId"));
                workInfo.setDesignerName(temp_json.optString("designerName"));
                workInfo.setTitle(temp_json.optString("title"));
                workInfo.setImgURL(temp_json.optString("imgURL"));
                workInfo.setHeadPhoto(temp_json.optString("headPhoto"));
                workInfo.setSummary(temp_json.optString("summary"));
                workInfo.setPraiseNum(temp_json.optString("praiseNum"));
                workInfo.setViewNum(temp_json.optString("viewNum"));
                //作品价格
                workInfo.setPrice(temp_json.optString("price"));
                //分享字段
                workInfo.setAppUrl(temp_json.optString("appUrl"));
                workInfo.setShareUrl(temp_json.optString("shareUrl"));
                // Each work also records whether its designer is available, taken from the work
                // itself.
                workInfo.setDesignerIsAvailable(temp_json.optString("designerIsAvailable"));
                workInfoList.add(workInfo);
            }
            info.setWorks(workInfoList);
            // The share info is parsed by parseSharingDetail from the "result" object, and only
            // after the works list is set.
            info.setShareInfo(parseSharingDetail(jsonObject));
        } catch (Exception e) {
            // The catch above takes any Exception, so runtime failures during reading also end
            // here and return the partly filled object.
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return info;
    }

    /****
     * 解析设计师详情
     *
     * @param response 服务器返回数据
     */
    public static SeekDesignerInfo getDesignerDetail(String response) {
        // Null for a non-"0" status or missing "result"; otherwise the designer block, price list
        // and work total are parsed.
        SeekDesignerInfo info = null;

        JSONObject jsonObject;
        JSONObject json;

        try {
            jsonObject = new JSONObject(response);
            if (!"0".equals(jsonObject.optString("status"))) {
                return null;
            }// End if
            if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                return null;
            }// End if
            info = new SeekDesignerInfo();


            // The designer block is optional; without it the result carries only the work total.
            if ((json = jsonObject.optJSONObject("designer")) != null) {
                DesignerInfo designerInfo = new DesignerInfo();
                designerInfo.setId(json.optString("id"));
                designerInfo.setName(json.optString("name"));
                designerInfo.setqType(json.optString("qType"));
                designerInfo.setFloatCredit(json.optString("floatCredit"));
                designerInfo.setCredit(json.optString("credit"));
                designerInfo.setDesignImg(json.optString("designImg"));
                designerInfo.setEffectImg(json.optString("effectImg"));
                designerInfo.setPayHosted(json.optString("payHosted"));
                designerInfo.setComplaint(json.optString("complaint"));
                designerInfo.setServiceRating(json.optString("serviceRating"));
                designerInfo.setQualityRating(json.optString("qualityRating"));
                designerInfo.setMobile(json.optString("mobile"));
                //浏览次数
                designerInfo.setViewCount(json.optString("viewCount"));
                designerInfo.setHeadPhoto(json.optString("headPhoto"));
                designerInfo.setMail(json.optString("mail"));
                designerInfo.setSocialId(json.optString("socialId"));
                designerInfo.setWorkCity(json.optString("workCity"));
                designerInfo.setCompany(json.optString("company"));
                designerInfo.setWorkYear(json.optString("workYear"));
                designerInfo.setSelfDesc(json.optString("selfDesc"));
                // Visibility, availability, the two certification fields and the tag name are all
                // kept as text.
                designerInfo.setIsVisible(json.optString("isVisible"));
                designerInfo.setIsAvailable(json.optString("isAvailable"));
                designerInfo.setCertStatus(json.optString("certStatus"));
                //标签 tagName
                designerInfo.setTagName(json.optString("tagName"));
                designerInfo.setCertifStatus(json.optString("certifStatus"));

                JSONArray price_array;
                //解析price
                if ((price_array = json.optJSONArray("price")) != null) {
                    // Each price element becomes a PriceInfo with code, title, unit and price; the
                    // list is set only when "price" is an array.
                    List<DesignerInfo.PriceInfo> priceInfoList = new ArrayList<DesignerInfo.PriceInfo>();
                    JSONObject temp_json;
                    DesignerInfo.PriceInfo priceInfo;
                    for (int i = 0; i < price_array.length(); i++) {
                        // Price elements are read with optJSONObject.
                        temp_json = price_array.optJSONObject(i);
                        priceInfo = new DesignerInfo.PriceInfo();
                        priceInfo.setCode(temp_json.optString("code"));
                        priceInfo.setTitle(temp_json.optString("title"));
                        priceInfo.setUnit(temp_json.optString("unit"));
                        priceInfo.setPrice(temp_json.optString("price"));
                        priceInfoList.add(priceInfo);
                    }
                    designerInfo.setPrices(priceInfoList);
                }
                info.setDesigner(designerInfo);

            }

            // A WorkInfo is always attached, so getMyWork is non-null for any parsed result even
            // without "myWorks".
            WorkInfo workInfo = new WorkInfo();
            if ((json = jsonObject.optJSONObject("myWorks")) != null) {
                // 作品总数
                workInfo.setTotal(json.optString("total"));
            }
            info.setMyWork(workInfo);

        } catch (Exception e) {
            // Catches every Exception and logs the message; the partly built object is returned.
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return info;
    }

    /****
     * 用户获取作品列表
     *
     * @param response 服务器返回数据
     */
    public static List<ProjectInfo> getWorkList(String response) {
        // Null for a non-"0" status, missing "works" object, or missing "projects" array;
        // otherwise one ProjectInfo per project.
        List<ProjectInfo> projectInfoList = null;

        JSONObject jsonObject, temp_json;
        JSONArray projectArray;

        try {
            jsonObject = new JSONObject(response);

            if (!"0".equals(jsonObject.optString("status"))) {
                return null;
            }// End if

            // The projects array is nested inside the "works" object.
            if ((jsonObject = jsonObject.optJSONObject("works")) == null) {
                return null;
            }// End if

            projectArray = jsonObject.optJSONArray("projects");
            if (projectArray == null) {
                return null;
            }// End if

            projectInfoList = new ArrayList<ProjectInfo>();

            for (int i = 0; i < projectArray.length(); i++) {
                // Each project element is read with optJSONObject.
                temp_json = projectArray.optJSONObject(i);
                ProjectInfo projectInfo = new ProjectInfo();
                projectInfo.setId(temp_json.optString("id"));
                projectInfo.setTitle(temp_json.optString("title"));
                // Projects keep id, title, soc, image and its description, view and praise counts,
                // creation time, share URLs and the designer's availability.
                projectInfo.setSoc(temp_json.optString("soc"));
                projectInfo.setImgURL(temp_json.optString("imgURL"));
                projectInfo.setImgDesc(temp_json.optString("imgDesc"));
                projectInfo.setViewNum(temp_json.optString("viewNum"));
                projectInfo.setPraiseNum(temp_json.optString("praiseNum"));
                projectInfo.setCrtTime(temp_json.optString("crtTime"));
                //分享字段
                projectInfo.setAppUrl(temp_json.optString("appUrl"));
                projectInfo.setShareUrl(temp_json.optString("shareUrl"));
                projectInfo.setDesignerIsAvailable(temp_json.optString("designerIsAvailable"));
                projectInfoList.add(projectInfo);
            }// End for
        } catch (Exception e) {
            // Catches every Exception, so the list built so far is returned on any failure inside
            // the loop.
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return projectInfoList;
    }


    /**
     * Function  : 楼盘列表搜索关键字
     */
    public static List<SearchResultMallKey> parseMallKeyList(String response) {

        // Null for a non-"0" status or missing "data"; each object in "data" becomes one search
        // key.
        List<SearchResultMallKey> keyInfoList = null;
        JSONObject jsonObject;
        JSONObject json;
        JSONArray jsonArray;
        try {
            jsonObject = new JSONObject(response);

            // Compared with equals on "0", the same rule as the other parsers.
            if (jsonObject.optString("status").equals("0")) {

                if ((jsonArray = jsonObject.optJSONArray("data")) != null) {

                    keyInfoList = new ArrayList<SearchResultMallKey>();

                    SearchResultMallKey info;

                    for (int i = 0; i < jsonArray.length(); i++) {

                        if ((json = jsonArray.optJSONObject(i)) != null) {

                            info = new SearchResultMallKey();

                            // Key fields are copied verbatim from the prefixed names, for example
                            // "Deco_MallKey_Name" into setDeco_MallKey_Name.
                            info.setDeco_MallKey_Name(json.optString("Deco_MallKey_Name"));
                            info.setDeco_MallKey_Type(json.optString("Deco_MallKey_Type"));
                            info.setDeco_MallKey_KeyId(json.optString("Deco_MallKey_KeyId"));
                            info.setDeco_MallKey_Num(json.optString("Deco_MallKey_Num"));

                            keyInfoList.add(info);
                        }// End if
                    }// End for
                }// End if
            }// End if
        } catch (JSONException e) {
            // Prints the trace and returns whatever list exists.
            e.printStackTrace();
        }
        return keyInfoList;
    }

    /****
     *  获取设计师列表
     */
    public static List<DesignerInfo> getDesignerList(String response) {

        // Null for a non-"0" status, missing "result", missing inner "designers" object, or
        // missing "designers" array inside it.
        List<DesignerInfo> infoList = null;

        JSONObject jsonObject;
        JSONObject json;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);
            if (!"0".equals(jsonObject.optString("status"))) {
                return null;
            }// End if
            if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                return null;
            }// End if

            // The array sits one level deeper under a same-named key:
            // {"result":{"designers":{"designers":[...]}}}.
            if ((jsonObject = jsonObject.optJSONObject("designers")) == null) {
                return null;
            }

            if ((jsonArray = jsonObject.optJSONArray("designers")) == null) {
                return null;
            }


            infoList = new ArrayList<DesignerInfo>();
            DesignerInfo info;

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each designer element is read with optJSONObject and copied field by field.
                json = jsonArray.optJSONObject(i);
                info = new DesignerInfo();
                info.setId(json.optString("id"));
                info.setName(json.optString("name"));
                info.setHeadPhoto(json.optString("headPhoto"));
                info.setqType(json.optString("qType"));
                info.setFloatCredit(json.optString("floatCredit"));
                info.setCredit(json.optString("credit"));
                info.setDesignImg(json.optString("designImg"));
                info.setEffectImg(json.optString("effectImg"));
                info.setPayHosted(json.optString("payHosted"));
                info.setComplaint(json.optString("complaint"));
                info.setCertifStatus(json.optString("certifStatus"));
                info.setServiceRating(json.optString("serviceRating"));
                info.setQualityRating(json.optString("qualityRating"));
                info.setMobile(json.optString("mobile"));
                info.setIsAvailable(json.optString("isAvailable"));

                info.setPrice(json.optString("price"));
                info.setWorkCount(json.optString("workCount"));
                infoList.add(info);

            }// End for

        } catch (Exception e) {
            // Catches every Exception and returns the designers collected before the failure.
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }

    /****
     * 解析材料供货商信息列表
     */
    public static List<MaterialShopInfo> parseMaterialShopInfo(String response) {

        // Null for a non-"0" status or missing "merchants"; each merchant object becomes a
        // MaterialShopInfo with an optional list of its materials.
        List<MaterialShopInfo> shopInfoList = null;

        JSONObject jsonObject;
        JSONObject json;
        JSONArray jsonArray;
        JSONArray materialsArray;

        try {
            jsonObject = new JSONObject(response);

            if (!jsonObject.optString("status").equals("0")) {
                return null;
            }// End if
            // The merchants array is read from the root.
            if ((jsonArray = jsonObject.optJSONArray("merchants")) == null) {
                return null;
            }
            shopInfoList = new ArrayList<MaterialShopInfo>();

            MaterialShopInfo shopInfo;

            for (int i = 0; i < jsonArray.length(); i++) {
                // Elements that are not objects are skipped.
                if ((json = jsonArray.optJSONObject(i)) != null) {
                    shopInfo = new MaterialShopInfo();

                    shopInfo.setMerchantId(json.optString("merchantId"));
                    shopInfo.setName(json.optString("name"));
                    shopInfo.setAddress(json.optString("address"));
                    // Address count and material count are kept as text.
                    shopInfo.setAddressCount(json.optString("addressCount"));
                    shopInfo.setLogo(json.optString("logo"));
                    shopInfo.setMaterialNum(json.optString("materialNum"));

                    if ((materialsArray = json.optJSONArray("materials")) != null) {

                        List<MaterialShopInfo.MaterialInfo> infoList = new ArrayList<MaterialShopInfo.MaterialInfo>();
                        MaterialShopInfo.MaterialInfo info;

                        for (int j = 0; j < materialsArray.length(); j++) {
                            // MaterialInfo here is the inner class of MaterialShopInfo, so each
                            // entry is created through its shop.
                            info = shopInfo.new MaterialInfo();
                            // jsonObject is reused for each material element; the root is not read
                            // again afterwards.
                            jsonObject = materialsArray.optJSONObject(j);
                            info.setBrandId(jsonObject.optString("brandId"));
                            info.setBrandName(jsonObject.optString("brandName"));
                            info.setId(jsonObject.optString("id"));
                            info.setLogo(jsonObject.optString("logo"));
                            info.setModel(jsonObject.optString("model"));
                            info.setName(jsonObject.optString("name"));
                            info.setOriginPrice(jsonObject.optString("originPrice"));
                            info.setPrice(jsonObject.optString("price"));

                            // l1TypeId
                            info.setL1TypeId(jsonObject.optString("l1TypeId"));
                            // l2TypeId
                            info.setL2TypeId(jsonObject.optString("l2TypeId"));
                            // l3TypeId
                            info.setL3TypeId(jsonObject.optString("l3TypeId"));
                            // l4TypeId
                            info.setL4TypeId(jsonObject.optString("l4TypeId"));

                            infoList.add(info);
                        }// End for
                        // The material list is set only when "materials" exists.
                        shopInfo.setMaterials(infoList);

                    }// End if

                    // Every merchant object is added, with or without materials.
                    shopInfoList.add(shopInfo);
                }//End if
            }// End for
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shopInfoList;
    }

    /****
     * 获取设计师风格
     */
    public static List<StyleInfo> getDesignerStyle(String response) {

        // Null for a non-"0" status or missing "styles"; each style element keeps its id and name.
        List<StyleInfo> infoList = null;

        JSONObject jsonObject;
        JSONObject temp_json;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);

            if (!"0".equals(jsonObject.optString("status"))) {
                return null;
            }// End if

            if ((jsonArray = jsonObject.optJSONArray("styles")) != null) {

                infoList = new ArrayList<StyleInfo>();
                StyleInfo styleInfo;

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Style elements are read with optJSONObject.
                    temp_json = jsonArray.optJSONObject(i);
                    styleInfo = new StyleInfo();
                    styleInfo.setStyleId(temp_json.optString("styleId"));
                    styleInfo.setStyleName(temp_json.optString("styleName"));
                    infoList.add(styleInfo);
                }// End for
            }// End if

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infoList;
    }


    /**
     * Null for a non-"0" status or missing "data"; otherwise the numeric limits and fees from the
     * "pl" and "ql" blocks.
     */
    public static DesignerConfigInfo getDesignerConfigInfo(String response) {
        JSONObject jsonObject;
        JSONObject dataJson;
        JSONObject plJson;
        JSONObject qlJson;
        DesignerConfigInfo configInfo = null;
        try {
            jsonObject = new JSONObject(response);

            // equalsIgnoreCase against "0" accepts the same statuses as equals.
            if (!jsonObject.optString("status").equalsIgnoreCase("0")) {
                return null;
            }

            if ((dataJson = jsonObject.optJSONObject("data")) == null) {
                return null;
            }
            // 初始化信息
            configInfo = new DesignerConfigInfo();
            if ((plJson = dataJson.optJSONObject("pl")) != null) {
                // optInt returns 0 for a missing value and parses numeric strings, so
                // "single_num":"3" gives 3.
                configInfo.pl_single_num = plJson.optInt("single_num");
                configInfo.pl_max_num = plJson.optInt("max_num");
            }

            if ((qlJson = dataJson.optJSONObject("ql")) != null) {
                // The "ql" block's "max_num" goes into max_num without a prefix, while "pl" values
                // go into pl_ fields.
                configInfo.max_num = qlJson.optInt("max_num");
                // optDouble returns NaN for a missing value, so {"ql":{"order_fee":"12.5"}} gives
                // order_fee 12.5 and deduct_fee NaN.
                configInfo.deduct_fee = qlJson.optDouble("deduct_fee");
                configInfo.ql_single_num = qlJson.optInt("single_num");
                configInfo.order_fee = qlJson.optDouble("order_fee");
                // pay_expired is read as an int, 0 when absent.
                configInfo.pay_expired = qlJson.optInt("pay_expired");
            }
        } catch (JSONException e) {

        }// End of try-catch
        // The catch above is empty, so a parse failure returns null without a log.
        return configInfo;
    }

    /***
     * 获取设计师需求
     */
    public static MyRequestInfo getDesignerNeed(String response) {

        // Null unless the status equals "success" ignoring case and a "result" object exists;
        // score and design status are then parsed from it.
        MyRequestInfo info = null;
        JSONObject jsonObject;
        JSONObject json;

        try {
            jsonObject = new JSONObject(response);

            // Here the success marker is "success", not "0".
            if (!jsonObject.optString("status").equalsIgnoreCase("success")) {
                return null;
            }// End if

            if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                return null;
            }// End if

            info = new MyRequestInfo();
            // Project, audit and designer fields are copied verbatim from their prefixed keys, all
            // as text.
            info.setStyleTags(jsonObject.optString("styleTags"));
            info.setDeco_Proj_City(jsonObject.optString("Deco_Proj_City"));
            info.setDeco_Proj_Soc(jsonObject.optString("Deco_Proj_Soc"));
            info.setDeco_Proj_Id(jsonObject.optString("Deco_Proj_Id"));
            info.setDeco_Proj_DecoType(jsonObject.optString("Deco_Proj_DecoType"));
            info.setDeco_Proj_HouseType(jsonObject.optString("Deco_Proj_HouseType"));
            info.setDeco_Proj_Area(jsonObject.optString("Deco_Proj_Area"));
            info.setDeco_proj_Desc(jsonObject.optString("Deco_proj_Desc"));
            info.setDeco_Proj_CrtTime(jsonObject.optString("Deco_Proj_CrtTime"));
            info.setDeco_Post_ImgURL(jsonObject.optString("Deco_Post_ImgURL"));
            info.setDeco_ProjAudit_Product(jsonObject.optString("Deco_ProjAudit_Product"));
            info.setDeco_ProjAudit_MgrContractBooked(jsonObject.optString("Deco_ProjAudit_MgrContractBooked"));
            info.setDeco_ProjAudit_MgrContractSigned(jsonObject.optString("Deco_ProjAudit_MgrContractSigned"));
            info.setDeco_ProjAudit_MgrContractMgrId(jsonObject.optString("Deco_ProjAudit_MgrContractMgrId"));
            info.setDeco_ProjAudit_MgrContractPrice(jsonObject.optString("Deco_ProjAudit_MgrContractPrice"));
            info.setDeco_ProjAudit_MgrPayMethod(jsonObject.optString("Deco_ProjAudit_MgrPayMethod"));
            info.setDeco_ProjAudit_MgrPayMethodText(jsonObject.optString("Deco_ProjAudit_MgrPayMethodText"));
            //水电价格
            info.setDeco_ProjAudit_WaterElecPrice(jsonObject.optString("Deco_ProjAudit_WaterElecPrice"));
            info.setDeco_ProjAudit_IsAWPIncluded(jsonObject.optString("Deco_ProjAudit_IsAWPIncluded"));
            info.setDeco_Designer_Id(jsonObject.optString("Deco_Designer_Id"));
            //头像
            info.setDeco_Designer_HeadPhoto(jsonObject.optString("Deco_Designer_HeadPhoto"));
            info.setDeco_Designer_Mobile(jsonObject.optString("Deco_Designer_Mobile"));
            info.setDeco_Designer_Name(jsonObject.optString("Deco_Designer_Name"));


            // 遍历designerScore 节点
            MyRequestInfo.DesignerScoreInfo designerScoreInfo = null;
            // The score block is optional; without it setDesignerScore receives null.
            if ((json = jsonObject.optJSONObject("designerScore")) != null) {

                designerScoreInfo = new MyRequestInfo.DesignerScoreInfo();
                designerScoreInfo.setComments(json.optString("comments"));
                // The service score is read with optInt, 0 when absent.
                designerScoreInfo.setService(json.optInt("service"));
            }// End if
            info.setDesignerScore(designerScoreInfo);
            /****
             遍历designStatus 标签
             */
            MyRequestInfo.DesignStatusInfo designStatusInfo = new MyRequestInfo.DesignStatusInfo();
            // The design status object is always created, so getDesignStatus is non-null; its
            // fields are filled only when "designStatus" exists.
            if ((json = jsonObject.optJSONObject("designStatus")) != null) {

                designStatusInfo.setDeco_ProjAudit_DesignRequested(json.optString("Deco_ProjAudit_DesignRequested"));
                designStatusInfo.setDeco_ProjAudit_DesignRequestTime(json.optString("Deco_ProjAudit_DesignRequestTime"));
                designStatusInfo.setDeco_ProjAudit_DesignMeasured(json.optString("Deco_ProjAudit_DesignMeasured"));
                designStatusInfo.setDeco_ProjAudit_DesignerAssigned(json.optString("Deco_ProjAudit_DesignerAssigned"));
                designStatusInfo.setDeco_ProjAudit_DesignerAssignTime(json.optString("Deco_ProjAudit_DesignerAssignTime"));
                designStatusInfo.setDeco_ProjAudit_DesignSubmited(json.optString("Deco_ProjAudit_DesignSubmited"));
                designStatusInfo.setDeco_ProjAudit_DesignSubmitedTime(json.optString("Deco_ProjAudit_DesignSubmitedTime"));
                designStatusInfo.setDeco_ProjAudit_DesignDecided(json.optString("Deco_ProjAudit_DesignDecided"));
                designStatusInfo.setDeco_ProjAudit_DesignDecidedTime(json.optString("Deco_ProjAudit_DesignDecidedTime"));
                designStatusInfo.setDeco_ProjAudit_DesignCompleted(json.optString("Deco_ProjAudit_DesignCompleted"));
                designStatusInfo.setDeco_ProjAudit_DesignCompleteTime(json.optString("Deco_ProjAudit_DesignCompleteTime"));
                designStatusInfo.setDeco_ProjAudit_DesignConfirmed(json.optString("Deco_ProjAudit_DesignConfirmed"));
                designStatusInfo.setDeco_ProjAudit_DesignConfirmedTime(json.optString("Deco_ProjAudit_DesignConfirmedTime"));
            }// End if
            // Set after all the status fields are copied.
            info.setDesignStatus(designStatusInfo);

        } catch (JSONException e) {
            AppLog.LOG(TAG, e.getMessage());
        }
        return info;
    }

    /****
     * 解析用户获取量房和报价数据
     */
    public static LeaderOfferInfo getDesignerMeasure(String response) {
        // Null for a non-"0" status; otherwise a LeaderOfferInfo with the assigned designer id
        // and, when present, the offer list.
        LeaderOfferInfo info = null;

        JSONObject jsonObject;
        JSONArray offerArray;

        try {
            jsonObject = new JSONObject(response);

            if (!"0".equals(jsonObject.optString("status"))) {
                return null;
            }// End if
            // Created once the status matches, so a response without "offers" still returns an
            // object.
            info = new LeaderOfferInfo();
            MyProjectLeaderOfferlInfo offerlInfo;
            // Each offer element becomes a MyProjectLeaderOfferlInfo with offer, designer and
            // rating fields.
            if ((offerArray = jsonObject.optJSONArray("offers")) != null) {
                List<MyProjectLeaderOfferlInfo> offerlInfoList = new ArrayList<MyProjectLeaderOfferlInfo>();
                JSONObject temp_json;
                for (int i = 0; i < offerArray.length(); i++) {

                    // Offer elements are read with optJSONObject.
                    temp_json = offerArray.optJSONObject(i);
                    offerlInfo = new MyProjectLeaderOfferlInfo();
                    offerlInfo.setOfferId(temp_json.optString("offerId"));
                    offerlInfo.setOfferStatus(temp_json.optString("offerStatus"));
                    offerlInfo.setDesignerId(temp_json.optString("designerId"));
                    offerlInfo.setName(temp_json.optString("name"));
                    offerlInfo.setMobile(temp_json.optString("mobile"));
                    // The credit value is read from the key "credid".
                    offerlInfo.setCredid(temp_json.optString("credid"));
                    offerlInfo.setFloatCredit(temp_json.optString("floatCredit"));
                    offerlInfo.setHeadPhoto(temp_json.optString("headPhoto"));
                    offerlInfo.setDesignImg(temp_json.optString("designImg"));
                    offerlInfo.setEffectImg(temp_json.optString("effectImg"));
                    offerlInfo.setPayHosted(temp_json.optString("payHosted"));
                    offerlInfo.setComplaint(temp_json.optString("complaint"));
                    offerlInfo.setCertifStatus(temp_json.optString("certifStatus"));
                    offerlInfo.setServiceRating(temp_json.optString("serviceRating"));
                    offerlInfo.setQualityRating(temp_json.optString("qualityRating"));
                    offerlInfo.setDesignerSelected(temp_json.optString("designerSelected"));
                    offerlInfoList.add(offerlInfo);
                }
                // The offer list is set only when "offers" exists.
                info.setmPublicLeaderOfferList(offerlInfoList);
            }

            // 解析被分配的设计师ID
            info.setAssignedDesignerId(jsonObject.optString("assignedDesignerId"));
            info.setAssignedDesignerId(jsonObject.optString("assignedDesignerId"));
        } catch (Exception e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return info;
    }

    /****
     * 获取设计合同签署信息
     */
    public static DataInfo getPaySigned(String response) {
        // Null for a non-"0" status; otherwise a DataInfo that is filled only when "data" exists.
        DataInfo info = null;

        JSONObject jsonObject, json;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);
            // equalsIgnoreCase against "0", same rule as equals.
            if (!jsonObject.optString("status").equalsIgnoreCase("0")) {
                return null;
            }// End if

            // Created before "data" is checked, so a response without "data" returns an empty
            // object.
            info = new DataInfo();
            // jsonObject becomes the "data" object and later is reused for attachment elements.
            if ((jsonObject = jsonObject.optJSONObject("data")) != null) {

                // 合同编号
                info.setContId(jsonObject.optString("contId"));
                info.setProjectId(jsonObject.optString("projectId"));
                // 合同签署状态
                info.setSignStatus(jsonObject.optString("signStatus"));
                // 合同签署时间
                info.setSignTime(jsonObject.optString("signTime"));
                // 合同金额
                info.setAmount(jsonObject.optString("amount"));
                info.setCmmt(jsonObject.optString("cmmt"));
                // 设计师ID
                info.setDesignerId(jsonObject.optString("designerId"));
                // 设计师姓名
                info.setDesignerName(jsonObject.optString("designerName"));
                // 支付方式
                info.setPayType(jsonObject.optString("payType"));
                // 附件数量
                info.setAttCount(jsonObject.optString("attCount"));

                // Detail stays null when "detail" is missing, and setDetail then receives null.
                DataInfo.DetailInfo detailInfo = null;
                if ((json = jsonObject.optJSONObject("detail")) != null) {
                    // The "designImg" value is stored through setDesignerImg.
                    detailInfo = new DataInfo.DetailInfo();

                    // 设计图
                    detailInfo.setDesignerImg(json.optString("designImg"));
                    // 效果图
                    detailInfo.setEffectImg(json.optString("effectImg"));
                }// End if
                info.setDetail(detailInfo);

                // The attachment list is created up front but set only when "attList" exists.
                List<DataInfo.AttListInfo> infoList = new ArrayList<DataInfo.AttListInfo>();
                DataInfo.AttListInfo attInfo;
                if ((jsonArray = jsonObject.optJSONArray("attList")) != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // jsonObject is reused for each attachment; the data fields were all read
                        // before the loop.
                        jsonObject = jsonArray.optJSONObject(i);
                        attInfo = new DataInfo.AttListInfo();
                        // 图片ID
                        attInfo.setAttId(jsonObject.optString("attId"));
                        // 图片链接
                        attInfo.setUrl(jsonObject.optString("url"));
                        // 添加到list
                        infoList.add(attInfo);
                    }
                    // Set after every attachment is added.
                    info.setAttList(infoList);
                }// End if
            }// End if
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return info;
    }

    /****
     *获取需求单交付图纸
     */
    public static List<ImageInfo> getDesignerDeliveryImg(String response) {

        // Null for a non-"0" status or missing "images"; otherwise one ImageInfo per image
        // element.
        List<ImageInfo> imageInfos = null;
        JSONObject jsonObject;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);

            if (!"0".equals(jsonObject.optString("status"))) {
                return null;
            }// End if

            // The images array is read from the root.
            if ((jsonArray = jsonObject.optJSONArray("images")) != null) {

                JSONObject temp_json;
                ImageInfo info;
                imageInfos = new ArrayList<ImageInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {

                    temp_json = jsonArray.optJSONObject(i);
                    info = new ImageInfo();

                    // Each delivered image keeps id, type, image URL and description.
                    info.setId(temp_json.optString("id"));
                    info.setType(temp_json.optString("type"));
                    info.setImgURL(temp_json.optString("imgURL"));
                    info.setDesc(temp_json.optString("desc"));
                    imageInfos.add(info);

                }// End for
            }// End if

        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }

        return imageInfos;
    }

    /****
     * 获取空间分类数据
     */
    public static DecoArticleInfo getDecoArticleInfo(String response) {
        // Null unless isSuccess passes and a "data" object exists; each of the six blocks is then
        // parsed only when its array is present.
        DecoArticleInfo listInfo = null;


        JSONObject jsonObject;
        JSONObject json;
        JSONArray jsonArray;

        try {

            // isSuccess parses the text once, and the line below parses it again to read the data.
            if (!isSuccess(response)) {
                return null;
            }
            // A second parse of the same text; it cannot fail here if isSuccess passed.
            jsonObject = new JSONObject(response);
            if ((json = jsonObject.optJSONObject("data")) == null) {
                return null;
            }
            // Created once "data" exists, so its lists may all be unset.
            listInfo = new DecoArticleInfo();
            /**** 解析banner ****/
            if ((jsonArray = json.optJSONArray("banners")) != null) {
                // Each banner keeps image, title, type, url and anchor.
                List<BannerInfo> bannerInfoList = new ArrayList<BannerInfo>();
                BannerInfo bannerInfo;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // jsonObject is reused for array elements across all the blocks below.
                    jsonObject = jsonArray.optJSONObject(i);

                    bannerInfo = new BannerInfo();
                    bannerInfo.setImageUrl(jsonObject.optString("image"));
                    bannerInfo.setTitle(jsonObject.optString("title"));
                    bannerInfo.setType(jsonObject.optString("type"));
                    bannerInfo.setUrl(jsonObject.optString("url"));
                    // The "anchor" value is stored through setAchor.
                    bannerInfo.setAchor(jsonObject.optString("anchor"));

                    bannerInfoList.add(bannerInfo);
                }// End for
                listInfo.setBannerList(bannerInfoList);
            }// End if
            /**** 解析processTags ****/
            JSONArray jsonArray2;

            // Each process tag keeps its phrase and logo plus a list of categories appended
            // through getCatList.
            if ((jsonArray = json.optJSONArray("processTags")) != null) {
                JSONObject jsonObject1;
                List<DecoArticleInfo.ProgressTag> progressTagList = new ArrayList<DecoArticleInfo.ProgressTag>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.optJSONObject(i);
                    DecoArticleInfo.ProgressTag progressTag = new DecoArticleInfo.ProgressTag();
                    progressTag.setPhrase(jsonObject.optString("phrase"));
                    progressTag.setPhraseLogo(jsonObject.optString("phraseLogo"));

                    // Categories are optional per tag; each keeps id and name.
                    jsonArray2 = jsonObject.optJSONArray("cats");
                    if (jsonArray2 != null) {
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            jsonObject1 = jsonArray2.optJSONObject(j);
                            DecoArticleInfo.ProgressTag.ProgressCat progressCat = new DecoArticleInfo.ProgressTag.ProgressCat();
                            progressCat.setId(jsonObject1.optString("id"));
                            progressCat.setName(jsonObject1.optString("name"));
                            progressTag.getCatList().add(progressCat);
                        }// End for
                    }
                    progressTagList.add(progressTag);
                }// End for
                listInfo.setProgressTagList(progressTagList);
            }// End if
            /**** 解析materialTags ****/
            if ((jsonArray = json.optJSONArray("materialTags")) != null) {

                // Material tags and feng shui tags share DecoTag with name, id and logo, but are
                // stored in separate lists.
                List<DecoArticleInfo.DecoTag> tagList = new ArrayList<DecoArticleInfo.DecoTag>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.optJSONObject(i);
                    DecoArticleInfo.DecoTag materialTag = new DecoArticleInfo.DecoTag();
                    materialTag.setName(jsonObject.optString("name"));
                    materialTag.setId(jsonObject.optString("id"));
                    materialTag.setLogo(jsonObject.optString("logo"));
                    tagList.add(materialTag);
                }// End for
                listInfo.setMaterialTagList(tagList);
            }// End if
            /**** 解析fengshuiTags ****/
            if ((jsonArray = json.optJSONArray("fengshuiTags")) != null) {

                // Same element shape as the material tags, stored through setFengShuiTagList.
                List<DecoArticleInfo.DecoTag> tagList = new ArrayList<DecoArticleInfo.DecoTag>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.optJSONObject(i);
                    DecoArticleInfo.DecoTag materialTag = new DecoArticleInfo.DecoTag();
                    materialTag.setName(jsonObject.optString("name"));
                    materialTag.setId(jsonObject.optString("id"));
                    materialTag.setLogo(jsonObject.optString("logo"));
                    tagList.add(materialTag);
                }// End for
                listInfo.setFengShuiTagList(tagList);
            }// End if

            /**** 解析材料知识数据 ****/
            if ((jsonArray = json.optJSONArray("materialData")) != null) {
                // Article blocks keep id, digest, post time, thumbnail and title for each entry.
                List<ArticleItemInfo> articleInfoList = new ArrayList<ArticleItemInfo>();
                ArticleItemInfo articleInfo;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.optJSONObject(i);
                    articleInfo = new ArticleItemInfo();
                    articleInfo.setArticleId(jsonObject.optString("articleId"));
                    articleInfo.setDigest(jsonObject.optString("digest"));
                    articleInfo.setPostTime(jsonObject.optString("postTime"));
                    articleInfo.setThumb(jsonObject.optString("thumb"));
                    articleInfo.setTitle(jsonObject.optString("title"));
                    articleInfoList.add(articleInfo);
                }// End for
                listInfo.setMaterialArticleList(articleInfoList);
            }// End if
            /**** 解析风水知识数据****/
            if ((jsonArray = json.optJSONArray("fengshuiData")) != null) {
                // Same shape as the material article list, stored as the feng shui article list.
                List<ArticleItemInfo> articleInfoList = new ArrayList<ArticleItemInfo>();
                ArticleItemInfo articleInfo;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.optJSONObject(i);
                    articleInfo = new ArticleItemInfo();
                    articleInfo.setArticleId(jsonObject.optString("articleId"));
                    articleInfo.setDigest(jsonObject.optString("digest"));
                    articleInfo.setPostTime(jsonObject.optString("postTime"));
                    articleInfo.setThumb(jsonObject.optString("thumb"));
                    articleInfo.setTitle(jsonObject.optString("title"));
                    articleInfoList.add(articleInfo);
                }// End for
                listInfo.setFengshuiArticleList(articleInfoList);
            }// End if
        } catch (JSONException e) {
            // Logs the localized message and returns the partly filled object.
            AppLog.LOG(TAG, e.getLocalizedMessage());
        }
        return listInfo;
    }

    /**
     * Null for a non-"0" status, missing "result", or missing "records"; otherwise one
     * IntegralRecordInfo per record object.
     */
    public static List<IntegralRecordInfo> getRecordList(String response) {

        List<IntegralRecordInfo> infoList = null;
        JSONArray jsonArray;
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(response);

            if (!"0".equals(jsonObject.optString("status"))) {
                return null;
            }// End if
            // The records array is nested inside "result".
            if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                return null;
            }
            if ((jsonArray = jsonObject.optJSONArray("records")) == null) {
                return null;
            }
            infoList = new ArrayList<IntegralRecordInfo>();
            IntegralRecordInfo recordInfo;
            for (int i = 0; i < jsonArray.length(); i++) {
                // jsonObject is reused per element; entries that are not objects are skipped.
                jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    recordInfo = new IntegralRecordInfo();
                    recordInfo.setId(jsonObject.optString("id"));
                    recordInfo.setReason(jsonObject.optString("reason"));
                    recordInfo.setCredit(jsonObject.optString("credit"));
                    recordInfo.setCrtTime(jsonObject.optString("crtTime"));
                    // Each record keeps reason, its display name, credit, time, project id, type
                    // and name, icon and description.
                    recordInfo.setReasonName(jsonObject.optString("reasonName"));
                    recordInfo.setProjectId(jsonObject.optString("projectId"));
                    recordInfo.setProjectType(jsonObject.optString("projectType"));
                    recordInfo.setProjectName(jsonObject.optString("projectName"));
                    recordInfo.setIcon(jsonObject.optString("icon"));
                    recordInfo.setDesc(jsonObject.optString("desc"));
                    infoList.add(recordInfo);
                }// End if
            }// End for
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }//End of getRecordList

    /****
     * 获得用户评论设计师集合
     */
    public static List<CommentsInfo> getCommentsList(String response) {
        // Null for a non-"0" status, missing "result", or missing "comments"; each comment object
        // becomes a CommentsInfo.
        List<CommentsInfo> infoList = null;
        JSONObject jsonObject;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(response);
            if (!"0".equals(jsonObject.optString("status"))) {
                return null;
            }// End if
            if ((jsonObject = jsonObject.optJSONObject("result")) == null) {
                return null;
            }
            if ((jsonArray = jsonObject.optJSONArray("comments")) == null) {
                return null;
            }
            infoList = new ArrayList<CommentsInfo>();
            CommentsInfo commentsInfo;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    commentsInfo = new CommentsInfo();
                    commentsInfo.setId(jsonObject.optString("id"));
                    commentsInfo.setSoc(jsonObject.optString("soc"));
                    commentsInfo.setOwner(jsonObject.optString("owner"));
                    commentsInfo.setCommentTime(jsonObject.optString("commentTime"));
                    // The service score is read as an int, 0 when absent; other fields stay text.
                    commentsInfo.setService(jsonObject.optInt("service"));
                    commentsInfo.setComments(jsonObject.optString("comments"));
                    commentsInfo.setOwnerPhoto(jsonObject.optString("ownerPhoto"));
                    infoList.add(commentsInfo);
                }// End if
            }// End for
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }

    /****
     * 获取空间分类列表
     */
    public static List<ItemInfo> getDecoArticleCategory(String response) {
        // Null unless isSuccess passes and "data" and its "categories" object exist; each category
        // key becomes an item under one shared parent id.
        List<ItemInfo> infoList = null;
        JSONObject jsonObject;
        JSONObject json;
        try {
            // isSuccess parses once for the status; the data is read from a second parse below.
            if (!isSuccess(response)) {
                return null;
            }
            jsonObject = new JSONObject(response);
            if ((json = jsonObject.optJSONObject("data")) == null) {
                return null;
            }

            // The parent id is "pCat" when non-empty, otherwise "cat".
            String parentId = json.optString("pCat");
            // optString gives "" for a missing key, so an absent "pCat" falls back to "cat".
            if (parentId.isEmpty()) {
                parentId = json.optString("cat");
            }

            // Categories are an object whose keys are ids and whose values are names, not an
            // array.
            if ((json = json.optJSONObject("categories")) == null) {
                return null;
            }
            infoList = new ArrayList<ItemInfo>();
            // Each key yields one item, so the list length equals the number of keys.
            Iterator<?> jsonKey = json.keys();
            ItemInfo info;
            while (jsonKey.hasNext()) {
                String key = (String) jsonKey.next();
                // getString converts non-string values to text, so a numeric value becomes its
                // string form.
                String value = json.getString(key);
                info = new ItemInfo();
                // Example: {"pCat":"","cat":"7","categories":{"71":"Kitchen"}} gives one item with
                // parent id "7", id "71" and name "Kitchen".
                info.setParentId(parentId);
                info.setId(key);
                info.setName(value);
                infoList.add(info);
            }// End while
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }

    /****
     * 获取空间分类文章列表
     */
    public static List<ArticleItemInfo> getDecoArticleList(String response) {
        // Null unless isSuccess passes, "data" exists and "articles" is an array; otherwise one
        // ArticleItemInfo per article.
        List<ArticleItemInfo> infoList = null;
        JSONObject jsonObject;
        JSONObject json;
        JSONArray jsonArray;

        try {
            if (!isSuccess(response)) {
                return null;
            }
            jsonObject = new JSONObject(response);
            if ((json = jsonObject.optJSONObject("data")) == null) {
                return null;
            }
            // The articles array is inside "data".
            if ((jsonArray = json.optJSONArray("articles")) == null) {
                return null;
            }
            infoList = new ArrayList<ArticleItemInfo>();
            ArticleItemInfo itemInfo;
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws on a non-object element, returning the articles before it.
                jsonObject = jsonArray.getJSONObject(i);
                itemInfo = new ArticleItemInfo();
                itemInfo.setTitle(jsonObject.optString("title"));
                itemInfo.setThumb(jsonObject.optString("thumb"));
                itemInfo.setPostTime(jsonObject.optString("postTime"));
                itemInfo.setDigest(jsonObject.optString("digest"));
                itemInfo.setArticleId(jsonObject.optString("articleId"));
                // The base, total and share read counts are kept as three separate strings.
                itemInfo.setBaseReadCount(jsonObject.optString("baseReadCount"));
                itemInfo.setReadCount(jsonObject.optString("readCount"));
                itemInfo.setShareReadCount(jsonObject.optString("shareReadCount"));
                infoList.add(itemInfo);
            }// End for
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }

    /****
     * 获取文章详情
     */
    public static ArticleItemInfo getDecoArticleDetail(String response) {
        // Null unless isSuccess passes and an "article" object exists at the root.
        ArticleItemInfo itemInfo = null;
        JSONObject jsonObject;
        JSONObject json;

        try {
            if (!isSuccess(response)) {
                return null;
            }
            jsonObject = new JSONObject(response);
            // The article is read from the root, not from "data" as in the list parsers.
            if ((json = jsonObject.optJSONObject("article")) == null) {
                return null;
            }
            itemInfo = new ArticleItemInfo();
            itemInfo.setTitle(json.optString("title"));
            itemInfo.setPostTime(json.optString("postTime"));
            itemInfo.setDigest(json.optString("digest"));
            itemInfo.setArticleId(json.optString("articleId"));
            itemInfo.setReadCount(json.optString("readCount"));
            // The article body is kept as the raw text of "content".
            itemInfo.setContent(json.optString("content"));
            itemInfo.setBest(json.optString("best"));
            itemInfo.setReco(json.optString("reco"));
            itemInfo.setThumb(json.optString("thumb"));

            // The favorite id and keyword come from the same article object.
            itemInfo.setFavId(json.optString("favId"));
            itemInfo.setKeyword(json.optString("keyword"));
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return itemInfo;
    }

    /****
     * 获取收藏分类
     */
    public static List<CollectionTypeInfo> getCollectionTypeList(
            String response) {
        // Null unless isSuccess passes and "cats" is an array; each category keeps logo, name,
        // count and type.
        List<CollectionTypeInfo> infoList = null;
        JSONObject jsonObject;
        JSONArray jsonArray;

        try {
            if (!isSuccess(response)) {
                return null;
            }
            jsonObject = new JSONObject(response);
            // The categories array is at the root of the response.
            if ((jsonArray = jsonObject.optJSONArray("cats")) == null) {
                return null;
            }
            infoList = new ArrayList<CollectionTypeInfo>();
            CollectionTypeInfo item;
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws for a non-object element and returns the categories read
                // before it.
                jsonObject = jsonArray.getJSONObject(i);
                item = new CollectionTypeInfo();
                item.setLogo(jsonObject.optString("logo"));
                item.setName(jsonObject.optString("name"));
                item.setNum(jsonObject.optString("num"));
                item.setType(jsonObject.optString("type"));
                infoList.add(item);
            }// End for
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }

    /****
     * 获取收藏分类下的文章列表
     */
    public static List<ArticleItemInfo> getCollectionArticleList(String response) {
        // Null unless isSuccess passes and "articles" is an array at the root; each article
        // carries the same fields as in getDecoArticleList.
        List<ArticleItemInfo> infoList = null;
        JSONObject jsonObject;
        JSONArray jsonArray;
        ArticleItemInfo item;

        try {
            if (!isSuccess(response)) {
                return null;
            }
            jsonObject = new JSONObject(response);
            // Here "articles" is read from the root, not from "data".
            if ((jsonArray = jsonObject.optJSONArray("articles")) == null) {
                return null;
            }
            infoList = new ArrayList<ArticleItemInfo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                item = new ArticleItemInfo();
                item.setTitle(jsonObject.optString("title"));
                item.setThumb(jsonObject.optString("thumb"));
                item.setPostTime(jsonObject.optString("postTime"));
                item.setDigest(jsonObject.optString("digest"));
                item.setArticleId(jsonObject.optString("articleId"));
                item.setBaseReadCount(jsonObject.optString("baseReadCount"));
                item.setReadCount(jsonObject.optString("readCount"));
                item.setShareReadCount(jsonObject.optString("shareReadCount"));
                infoList.add(item);
            }// End for
        } catch (JSONException e) {
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }

    /**
     * Null for a non-"0" status; otherwise a ContractConfigInfo that is empty without "data" and,
     * with it, holds basic terms, user info and each optional block present: pay info, leader,
     * promises, attachments, service items and the two tip blocks.
     */
    public static ContractConfigInfo getLeaderContractConfig(String response) {
        JSONObject jsonObject;
        JSONObject dataJson;
        JSONArray json;
        ContractConfigInfo infoList = null;
        try {
            jsonObject = new JSONObject(response);
            // equalsIgnoreCase against "0" accepts the same statuses as equals.
            if (!jsonObject.optString("status").equalsIgnoreCase("0"))
                return null;
            // Created as soon as the status matches, so a response without "data" returns an empty
            // config rather than null.
            infoList = new ContractConfigInfo();
            if ((dataJson = jsonObject.optJSONObject("data")) == null)
                return infoList;

            /*******
             * 设置合同基本配置
             */

            infoList.setContId(dataJson.optString("contId"));

            // The project id is read from "projectId" and stored through setProjId.
            infoList.setProjId(dataJson.optString("projectId"));

            infoList.setSignStatus(dataJson.optString("signStatus"));

            infoList.setSignTime(dataJson.optString("signTime"));

            infoList.setAmount(dataJson.optString("amount"));

            infoList.setCmmt(dataJson.optString("cmmt"));

            // Pay type is read as an int, 0 when absent, while the pay type name stays text.
            infoList.setPayType(dataJson.optInt("payType"));
            infoList.setPayTypeName(dataJson.optString("payTypeName"));

            infoList.setSupervisorType(dataJson.optString("supervisorType"));

            infoList.setContainWaterElec(dataJson.optString("containWaterElec"));

            infoList.setPayAmount(dataJson.optString("payAmount"));

            infoList.setStartMonth(dataJson.optString("startMonth"));

            // The attachment count is also read as an int with 0 as the default.
            infoList.setAttCount(dataJson.optInt("attCount"));

            infoList.setEndMonth(dataJson.optString("endMonth"));

            // The contract template URL is copied as text.
            infoList.setContractTemplateUrl(dataJson.optString("contractTemplateUrl"));

            JSONObject topTips_json;
            // Top tips are optional and supply a text and a phone value.
            if ((topTips_json = dataJson.optJSONObject("topTips")) != null) {
                infoList.setTopTipsText(topTips_json.optString("text"));
                infoList.setTopTipsPhone(topTips_json.optString("phone"));
            }

            /********
             * 解析用户信息
             */
            UserInfoBean userInfoBean = new UserInfoBean();
            // The user block is always created from fields that sit directly in "data", so
            // getmUserInfo is non-null whenever "data" exists.
            userInfoBean.setUser(dataJson.optString("user"));
            userInfoBean.setUserSocialId(dataJson.optString("userSocialId"));
            userInfoBean.setSoc(dataJson.optString("soc"));
            userInfoBean.setAddress(dataJson.optString("address"));
            userInfoBean.setHouseType(dataJson.optString("houseType"));
            userInfoBean.setArea(dataJson.optString("area"));
            infoList.setmUserInfo(userInfoBean);

            /*******
             * 获取payInfo 支付信息
             */
            JSONObject payInfo_json;
            // Pay info is optional; when present it keeps the pay and actual pay amounts and up to
            // three cost items.
            if ((payInfo_json = dataJson.optJSONObject("payInfo")) != null) {
                PayInfoBean payInfoBean = new PayInfoBean();
                payInfoBean.setPayAmount(payInfo_json.optString("payAmount"));
                payInfoBean.setActPayAmount(payInfo_json.optString("actPayAmount"));

                JSONObject shigong_json, jianli_json, mianji_json, temp_json;
                // Each of the three cost items is read independently and set only when its object
                // exists.
                shigong_json = payInfo_json.optJSONObject("shigong"); // 施工费用

                jianli_json = payInfo_json.optJSONObject("jianli"); // 监理费用

                mianji_json = payInfo_json.optJSONObject("mianji"); // 面积

                /*****解析施工相关******/
                if (shigong_json != null) {
                    // A cost item keeps amount, description and title, plus optional tips with a
                    // title and a content list.
                    PayInfoBean.PayItemBean payItemBean = new PayInfoBean.PayItemBean();
                    payItemBean.setAmount(shigong_json.optString("amount")); //总费用
                    payItemBean.setDesc(shigong_json.optString("desc"));

                    payItemBean.setTitle(shigong_json.optString("title"));

                    // Tips are optional per cost item.
                    temp_json = shigong_json.optJSONObject("tips");
                    if (temp_json != null) {
                        payItemBean.setTips_title(temp_json.optString("title"));

                        JSONArray content_array;

                        // Each tip content entry becomes a Tips_Content with content, title, type
                        // and url.
                        if ((content_array = temp_json.optJSONArray("content")) != null) {

                            ContractConfigInfo.Tips_Content tips_content;

                            List<ContractConfigInfo.Tips_Content> contentList = new ArrayList<ContractConfigInfo.Tips_Content>();
                            for (int i = 0; i < content_array.length(); i++) {

                                // Tip entries are read with optJSONObject.
                                JSONObject content_json = content_array.optJSONObject(i);

                                tips_content = new ContractConfigInfo.Tips_Content();
                                tips_content.setContent(content_json.optString("content"));
                                tips_content.setTitle((content_json.optString("title")));
                                tips_content.setType(content_json.optString("type"));
                                tips_content.setUrl(content_json.optString("url"));
                                contentList.add(tips_content);
                            }
                            payItemBean.setTips_content(contentList);
                        }


                    }

                    // The first cost item is attached through setShigong.
                    payInfoBean.setShigong(payItemBean);
                }
                /**** 解析jianli相关内容 ****/
                if (jianli_json != null) {
                    // Built the same way as the first item, from the "jianli" object.
                    PayInfoBean.PayItemBean payItemBean = new PayInfoBean.PayItemBean();
                    payItemBean.setAmount(jianli_json.optString("amount"));
                    payItemBean.setDesc(jianli_json.optString("desc"));
                    payItemBean.setTitle(jianli_json.optString("title"));

                    temp_json = jianli_json.optJSONObject("tips");
                    if (temp_json != null) {
                        JSONArray content_array;
                        payItemBean.setTips_title(temp_json.optString("title"));
                        if ((content_array = temp_json.optJSONArray("content")) != null) {

                            ContractConfigInfo.Tips_Content tips_content;

                            List<ContractConfigInfo.Tips_Content> contentList = new ArrayList<ContractConfigInfo.Tips_Content>();
                            for (int i = 0; i < content_array.length(); i++) {

                                JSONObject content_json = content_array.optJSONObject(i);

                                tips_content = new ContractConfigInfo.Tips_Content();
                                tips_content.setContent(content_json.optString("content"));
                                tips_content.setTitle((content_json.optString("title")));
                                tips_content.setType(content_json.optString("type"));
                                tips_content.setUrl(content_json.optString("url"));
                                contentList.add(tips_content);
                            }
                            payItemBean.setTips_content(contentList);
                        }
                    }
                    // Attached through setJianli.
                    payInfoBean.setJianli(payItemBean);
                }

                /*********** 解析 mianji 相关数据 *********/
                if (mianji_json != null) {
                    JSONArray content_array;
                    JSONObject content_json;

                    // Built the same way again, from the "mianji" object.
                    PayInfoBean.PayItemBean payItemBean = new PayInfoBean.PayItemBean();

                    payItemBean.setAmount(mianji_json.optString("amount"));
                    payItemBean.setDesc(mianji_json.optString("desc"));
                    payItemBean.setTitle(mianji_json.optString("title"));

                    temp_json = mianji_json.optJSONObject("tips");
                    if (temp_json != null) {

                        ContractConfigInfo.Tips_Content tips_content;
                        payItemBean.setTips_title(temp_json.optString("title"));

                        if ((content_array = temp_json.optJSONArray("content")) != null) {
                            List<ContractConfigInfo.Tips_Content> contentList = new ArrayList<ContractConfigInfo.Tips_Content>();
                            for (int i = 0; i < content_array.length(); i++) {
                                content_json = content_array.optJSONObject(i);
                                tips_content = new ContractConfigInfo.Tips_Content();
                                tips_content.setContent(content_json.optString("content"));
                                tips_content.setTitle(content_json.optString("title"));
                                tips_content.setType(content_json.optString("type"));
                                tips_content.setUrl(content_json.optString("url"));
                                contentList.add(tips_content);
                            }//End of for
                            payItemBean.setTips_content(contentList);
                        }//End of if
                    }//End of if
                    // Attached through setMianji.
                    payInfoBean.setMianji(payItemBean);
                }//End of if

                // The pay info is attached after all three items are handled.
                infoList.setPayInfo(payInfoBean);
            }// End if

            /*****解析领导相关信息****/
            JSONObject leader_json;
            // The leader block is optional and keeps head photo, id, mobile, name, type and social
            // id.
            if ((leader_json = dataJson.optJSONObject("leader")) != null) {

                ContractConfigInfo.LeaderBean leaderBean = new ContractConfigInfo.LeaderBean();
                leaderBean.setHeadPhoto(leader_json.optString("headPhoto"));
                leaderBean.setId(leader_json.optString("id"));
                leaderBean.setMobile(leader_json.optString("mobile"));
                leaderBean.setName(leader_json.optString("name"));
                leaderBean.setQType(leader_json.optString("qType"));
                leaderBean.setSocialId(leader_json.optString("socialId"));

                infoList.setLeader(leaderBean);

            }//End of if
            JSONObject temp_json;

            /******解析领导承诺相关信息 ******/
            if ((json = dataJson.optJSONArray("leaderPromise")) != null) {
                // Each promise keeps a name and, when its tips exist, a title and a content list.
                JSONArray content_array;

                ContractConfigInfo.LeaderPromiseBean leaderPromiseBean;
                List<ContractConfigInfo.LeaderPromiseBean> leaderPromiseBeanList = new ArrayList<ContractConfigInfo.LeaderPromiseBean>();
                for (int i = 0; i < json.length(); i++) {
                    // getJSONObject throws on a non-object promise; the catch then returns the
                    // config with the blocks parsed before it.
                    JSONObject j = json.getJSONObject(i);
                    leaderPromiseBean = new ContractConfigInfo.LeaderPromiseBean();
                    leaderPromiseBean.setName(j.optString("name"));

                    // temp_json is reused for each promise's tips.
                    temp_json = j.optJSONObject("tips");

                    if (temp_json != null) {
                        leaderPromiseBean.setTitle(temp_json.optString("title"));

                        if ((content_array = temp_json.optJSONArray("content")) != null) {


                            JSONObject content_json;
                            ContractConfigInfo.Tips_Content tips_content;

                            List<ContractConfigInfo.Tips_Content> contentList = new ArrayList<ContractConfigInfo.Tips_Content>();
                            for (int k = 0; k < content_array.length(); k++) {

                                content_json = content_array.optJSONObject(k);
                                tips_content = new ContractConfigInfo.Tips_Content();
                                tips_content.setContent(content_json.optString("content"));
                                tips_content.setTitle(content_json.optString("title"));
                                tips_content.setType(content_json.optString("type"));
                                tips_content.setUrl(content_json.optString("url"));
                                contentList.add(tips_content);
                            }//End of for
                            // The content list is set only when the tips carry a "content" array.
                            leaderPromiseBean.setContent(contentList);
                        }//End of if
                    }//End of if
                    leaderPromiseBeanList.add(leaderPromiseBean);
                }//End of for
                // The promise list is set after all promises are read.
                infoList.setLeaderPromise(leaderPromiseBeanList);
            }//End of if

            /*****解析 AttList 相关信息*****/
            if ((json = dataJson.optJSONArray("attList")) != null) {

                // Each attachment keeps its id and url.
                ContractConfigInfo.AttListBean attListBean;

                List<ContractConfigInfo.AttListBean> attListBeanList = new ArrayList<ContractConfigInfo.AttListBean>();
                for (int i = 0; i < json.length(); i++) {
                    JSONObject j;
                    // Attachment elements are read with optJSONObject.
                    j = json.optJSONObject(i);
                    attListBean = new ContractConfigInfo.AttListBean();
                    attListBean.setAttId(j.optString("attId"));
                    attListBean.setUrl(j.optString("url"));
                    attListBeanList.add(attListBean);
                }//End of for
                infoList.setAttList(attListBeanList);
            }//End of if

            /*****获取服务项目配置*****/
            JSONObject serviceItem_json;
            // Service items are optional; "basic" and "complete" are read independently and set
            // only when present.
            if ((serviceItem_json = dataJson.optJSONObject("supervisorItems")) != null) {

                ContractConfigInfo.SupervisorItemsBean itemsBean = new ContractConfigInfo.SupervisorItemsBean();

                JSONObject json_Basic, json_Complete;
                // Both variants share the same fields: name, description, detail URL, old price,
                // price and a note list.
                json_Basic = serviceItem_json.optJSONObject("basic");
                json_Complete = serviceItem_json.optJSONObject("complete");
                if (json_Basic != null) {
                    ContractConfigInfo.SupervisorItemsBean.BasicBean basicBean = new ContractConfigInfo.SupervisorItemsBean.BasicBean();

                    basicBean.setName(json_Basic.optString("name"));
                    basicBean.setDesc(json_Basic.optString("desc"));
                    basicBean.setDetailUrl(json_Basic.optString("detailUrl"));
                    basicBean.setOldPrice(json_Basic.optString("oldPrice"));
                    basicBean.setPrice(json_Basic.optString("price"));
                    //解析note集合
                    JSONArray note_json;
                    // Notes are an array of strings, read one by one with getString.
                    if ((note_json = json_Basic.optJSONArray("note")) != null) {
                        List<String> noteList = new ArrayList<String>();
                        for (int i = 0; i < note_json.length(); i++) {
                            // getString returns each note as text, converting non-string values.
                            noteList.add(note_json.getString(i));
                        }
                        basicBean.setNote(noteList);
                    }

                    itemsBean.setBasic(basicBean);
                }

                if (json_Complete != null) {
                    ContractConfigInfo.SupervisorItemsBean.CompleteBean completeBean = new ContractConfigInfo.SupervisorItemsBean.CompleteBean();

                    completeBean.setName(json_Complete.optString("name"));
                    completeBean.setDesc(json_Complete.optString("desc"));
                    completeBean.setDetailUrl(json_Complete.optString("detailUrl"));
                    completeBean.setOldPrice(json_Complete.optString("oldPrice"));
                    completeBean.setPrice(json_Complete.optString("price"));
                    //解析note集合
                    JSONArray note_json;
                    if ((note_json = json_Complete.optJSONArray("note")) != null) {
                        List<String> noteList = new ArrayList<String>();
                        for (int i = 0; i < note_json.length(); i++) {
                            noteList.add(note_json.getString(i));
                        }
                        completeBean.setNote(noteList);
                    }

                    itemsBean.setComplete(completeBean);
                }

                // The service item bean is attached even if neither variant was present.
                infoList.setSupervisorItems(itemsBean);
            }
            /*****获取支付类型*****/
            JSONObject payTypeTips_json;
            // Pay-type tips reuse LeaderPromiseBean to hold a name and a content list.
            if ((payTypeTips_json = dataJson.optJSONObject("payTypeTips")) != null) {
                ContractConfigInfo.LeaderPromiseBean payTypeTipsBean = new ContractConfigInfo.LeaderPromiseBean();

                payTypeTipsBean.setName(payTypeTips_json.optString("name"));
                JSONArray content_array;

                ContractConfigInfo.Tips_Content tips_content;

                // The content list is created up front but set only when "content" exists.
                List<ContractConfigInfo.Tips_Content> contentList = new ArrayList<ContractConfigInfo.Tips_Content>();

                if ((content_array = payTypeTips_json.optJSONArray("content")) != null) {
                    JSONObject content_json;
                    for (int i = 0; i < content_array.length(); i++) {
                        content_json = content_array.optJSONObject(i);
                        tips_content = new ContractConfigInfo.Tips_Content();
                        tips_content.setContent(content_json.optString("content"));
                        tips_content.setTitle(content_json.optString("title"));
                        tips_content.setType(content_json.optString("type"));
                        tips_content.setUrl(content_json.optString("url"));

                        contentList.add(tips_content);
                    }//End of for
                    // Set after every tip entry is added.
                    payTypeTipsBean.setContent(contentList);
                }//End of if
                // Attached through setPayTypeTips.
                infoList.setPayTypeTips(payTypeTipsBean);
            }//End of if

            /*****获取支付附件上传提示****/
            JSONObject attTips_json;
            // Attachment tips are built in the same way, also as a LeaderPromiseBean.
            if ((attTips_json = dataJson.optJSONObject("attTips")) != null) {
                ContractConfigInfo.LeaderPromiseBean payTypeTipsBean = new ContractConfigInfo.LeaderPromiseBean();

                payTypeTipsBean.setName(attTips_json.optString("name"));
                JSONArray content_array;

                ContractConfigInfo.Tips_Content tips_content;

                List<ContractConfigInfo.Tips_Content> contentList = new ArrayList<ContractConfigInfo.Tips_Content>();

                if ((content_array = attTips_json.optJSONArray("content")) != null) {
                    JSONObject content_json;
                    for (int i = 0; i < content_array.length(); i++) {
                        content_json = content_array.optJSONObject(i);
                        tips_content = new ContractConfigInfo.Tips_Content();
                        tips_content.setContent(content_json.optString("content"));
                        tips_content.setTitle(content_json.optString("title"));
                        tips_content.setType(content_json.optString("type"));
                        tips_content.setUrl(content_json.optString("url"));
                        contentList.add(tips_content);
                    }//End of for
                    payTypeTipsBean.setContent(contentList);
                }//End of if
                // Attached through setAttTips.
                infoList.setAttTips(payTypeTipsBean);
            }//End of if


        } catch (JSONException e) {
            // Logs the message; the config returned holds every block parsed before the failure.
            AppLog.LOG("JSON_PARSER_ERROR", e.getMessage());
        }
        return infoList;
    }
}//End of class JsonParserForMaterial
