/*
 * Feeds JsonParserForMaterial small JSON replies for merchants, group-buy orders and material
 * offers, and checks what the screens may rely on. Merchant lists are filled from their arrays,
 * but a merchant without brands gets an empty list while one without actions gets null. The order
 * list needs status 0 and result.orders and drops non-object entries. An offer without a merchant
 * stays in the list with an empty merchant object.
 */
package com.jalnedex.zzx.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferListAndMallsInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The response rules of JsonParserForMaterial that the material screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserForMaterialTest {

	private final JsonParserForMaterial parser = JsonParserForMaterial.getInstnace();

	@Test
	public void merchantProfileFillsItsListsFromTheArrays() {
		MerchantInfo info = parser.parseMerchantDataFromServer("{\"status\":\"0\",\"merchant\":{"
				+ "\"id\":\"m1\",\"name\":\"Stone Co\",\"share\":{\"title\":\"Share me\"},"
				+ "\"addresses\":[{\"id\":\"a1\",\"mallName\":\"East Mall\"},{\"id\":\"a2\"}],"
				+ "\"materialTypes\":[{\"l3TypeId\":\"t9\",\"l3Type\":\"Tiles\"}],"
				+ "\"brands\":[{\"id\":\"b1\",\"name\":\"Brand One\"},{\"id\":\"b2\"}],"
				+ "\"actions\":[{\"code\":\"buy\",\"doublecheck\":{\"content\":\"Sure?\"}}]}}");
		assertEquals("m1", info.getId());
		assertEquals("Stone Co", info.getName());
		assertEquals("Share me", info.getShare_title());
		// A missing tel is read as an empty string, not null.
		assertEquals("", info.getTel());
		// Both address objects are kept, including the one that has only an id.
		assertEquals(2, info.getChildItemList().size());
		assertEquals("East Mall", info.getChildItemList().get(0).getMallName());
		// l3Type is read into the typeName field, which the test reads directly.
		assertEquals("Tiles", info.getMerchantTypeList().get(0).typeName);
		assertEquals(2, info.getBrandList().size());
		assertEquals("Brand One", info.getBrandList().get(0).getName());
		// The nested doublecheck object becomes the action's double check.
		assertEquals("Sure?", info.getActionInfos().get(0).getDoubleCheck().getContent());

		MerchantInfo bare = parser.parseMerchantDataFromServer("{\"status\":\"0\",\"merchant\":{\"id\":\"m2\"}}");
		// With only an id, the brand list is empty while the action list is null, so callers must
		// handle both forms.
		assertTrue(bare.getBrandList().isEmpty());
		assertNull(bare.getActionInfos());
		// A status other than 0, or a reply without merchant, gives null.
		assertNull(parser.parseMerchantDataFromServer("{\"status\":\"1\",\"merchant\":{\"id\":\"m1\"}}"));
		assertNull(parser.parseMerchantDataFromServer("{\"status\":\"0\"}"));
	}

	@Test
	public void grouponOrderListNeedsResultAndSkipsNonObjects() {
		List<GrouponOrdersInfo> list = JsonParserForMaterial.getGrouponOrderListFromServer(
				"{\"status\":\"0\",\"result\":{\"orders\":[{\"orderId\":\"o1\",\"title\":\"Sofa\","
				+ "\"voucherImgs\":[{\"url\":\"http://img/1.png\"}],"
				+ "\"merchant\":{\"name\":\"Wood Co\",\"materials\":[{\"logo\":\"http://img/x.png\"}]}},"
				+ "\"skip\",{\"orderId\":\"o2\"}]}}");
		// The string skip is dropped, leaving the two order objects.
		assertEquals(2, list.size());
		assertEquals("Sofa", list.get(0).getTitle());
		assertEquals("http://img/1.png", list.get(0).getVoucherImgs().get(0).getUrl());
		assertEquals("Wood Co", list.get(0).getMerchant().getName());
		assertEquals("http://img/x.png", list.get(0).getMerchant().getMaterials().get(0).getLogo());
		// An order without merchant keeps a null merchant.
		assertNull(list.get(1).getMerchant());
		// A missing result, a result without orders, or a status other than 0 each give null.
		assertNull(JsonParserForMaterial.getGrouponOrderListFromServer("{\"status\":\"0\"}"));
		assertNull(JsonParserForMaterial.getGrouponOrderListFromServer("{\"status\":\"0\",\"result\":{}}"));
		assertNull(JsonParserForMaterial.getGrouponOrderListFromServer("{\"status\":\"3\",\"result\":{\"orders\":[]}}"));
	}

	@Test
	public void offerWithoutMerchantStaysInTheList() {
		RequestOrderOfferListAndMallsInfo info = parser.getMaterialOrderOfferList("{\"status\":\"0\",\"items\":["
				+ "{\"id\":\"f1\",\"merchant\":{\"name\":\"Wood Co\"}},{\"id\":\"f2\",\"name\":\"Sofa\"}]}");
		assertEquals(2, info.getOfferList().size());
		assertEquals("Wood Co", info.getOfferList().get(0).getMerchantInfo().getName());
		assertEquals("Sofa", info.getOfferList().get(1).getName());
		// An offer without merchant still gets a MerchantInfo whose name is an empty string, so
		// screens can read it without a null check.
		assertEquals("", info.getOfferList().get(1).getMerchantInfo().getName());
	}
}
