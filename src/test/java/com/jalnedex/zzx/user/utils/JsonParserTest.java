/*
 * Feeds JsonParser small JSON replies and checks what the screens rely on. Success means status 0,
 * given as text or number, or result "success", and bad input gives false or an empty error text
 * rather than an exception. The leader and coupon lists need status 0 and their array, but they
 * treat entries differently: leaders drop non-objects, while coupons keep an empty object as an
 * entry with blank fields. The check info, project detail and order detail parsers must fill
 * defaults or empty lists where the reply leaves fields out.
 */
package com.jalnedex.zzx.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnedex.zzx.user.model.CouponInfo;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.model.NewProjectDetailInfo;
import com.jalnedex.zzx.user.model.ProjCheckInfo;
import com.jalnedex.zzx.user.model.deco_order.DecoOrderDetailInfo;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The response rules of JsonParser that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	private final JsonParser parser = JsonParser.getInstnace();

	@Test
	public void successIsStatusZeroOrResultSuccess() {
		// Status 0 counts as success whether it is given as text or as a number, and result
		// "success" counts too.
		assertTrue(JsonParser.isSuccess("{\"status\":\"0\"}"));
		assertTrue(JsonParser.isSuccess("{\"status\":0}"));
		assertTrue(JsonParser.isSuccess("{\"result\":\"success\"}"));
		assertFalse(JsonParser.isSuccess("{\"status\":\"1\",\"errmsg\":\"busy\"}"));
		// An empty object, text that is not JSON, and the empty string all give false.
		assertFalse(JsonParser.isSuccess("{}"));
		assertFalse(JsonParser.isSuccess("not json"));
		assertFalse(JsonParser.isSuccess(""));
		assertEquals("busy", JsonParser.getErroMsg("{\"status\":\"1\",\"errmsg\":\"busy\"}"));
		// getErroMsg gives an empty string when errmsg is absent or the input is not JSON.
		assertEquals("", JsonParser.getErroMsg("{\"status\":\"1\"}"));
		assertEquals("", JsonParser.getErroMsg("not json"));
	}

	@Test
	public void leaderListSkipsNonObjectsAndNeedsData() {
		// The number 3 in the leader array is dropped, leaving the two leader objects.
		List<LeaderInfo> list = parser.getLeadersList("{\"status\":0,\"data\":{\"leaderList\":["
				+ "{\"Deco_Leader_Id\":\"7\",\"Deco_Leader_Name\":\"Wang\",\"quota_status\":\"1\"},"
				+ "3,{\"Deco_Leader_Id\":\"8\"}]}}");
		assertEquals(2, list.size());
		assertEquals("7", list.get(0).getLeaderId());
		assertEquals("Wang", list.get(0).getLeaderName());
		assertEquals("1", list.get(0).getQuota_status());
		// A leader without a name gets an empty string.
		assertEquals("", list.get(1).getLeaderName());

		// An empty array gives an empty list, but a missing data object gives null, so callers
		// must check both.
		assertTrue(parser.getLeadersList("{\"status\":0,\"data\":{\"leaderList\":[]}}").isEmpty());
		assertNull(parser.getLeadersList("{\"status\":0}"));
		// Status 2 gives null even though the data holds a leader.
		assertNull(parser.getLeadersList("{\"status\":2,\"data\":{\"leaderList\":[{}]}}"));
	}

	@Test
	public void unavailableCouponsNeedStatusZeroAndTheArray() {
		List<CouponInfo> list = parser.getCouponsUnavailableList(
				"{\"status\":0,\"data\":{\"unavl\":[{\"couponId\":\"c1\",\"amount\":\"50\"},{}]}}");
		assertEquals(2, list.size());
		assertEquals("c1", list.get(0).getCouponId());
		assertEquals("50", list.get(0).getAmount());
		assertEquals("", list.get(1).getCouponId());
		// A status other than 0, an avl array instead of unavl, or an unavl that is null each give
		// null.
		assertNull(parser.getCouponsUnavailableList("{\"status\":1,\"data\":{\"unavl\":[{}]}}"));
		assertNull(parser.getCouponsUnavailableList("{\"status\":0,\"data\":{\"avl\":[{}]}}"));
		assertNull(parser.getCouponsUnavailableList("{\"status\":0,\"data\":{\"unavl\":null}}"));
	}

	@Test
	public void checkInfoReadsProgressTotalAndPhases() throws Exception {
		// parseCheckInfo takes a JSONObject rather than text; product is absent here and must
		// default to "A".
		ProjCheckInfo info = parser.parseCheckInfo(new JSONObject("{\"version\":\"2\","
				+ "\"progress\":{\"total\":9,\"completed\":4},"
				+ "\"recList\":[{\"id\":\"a1\",\"name\":\"Pipes\"},{\"id\":\"a2\"}]}"));
		assertEquals("A", info.getProduct());
		assertEquals(9, info.getProgress().getTotal());
		// recList is read into the audit list, and an entry with only an id is kept.
		assertEquals(2, info.getAuditList().size());
		assertEquals("Pipes", info.getAuditList().get(0).getName());
		// The text form parseCheckData_New needs both status 0 and data, or it gives null.
		assertNull(parser.parseCheckData_New("{\"status\":\"0\"}"));
		assertNull(parser.parseCheckData_New("{\"status\":\"1\",\"data\":{}}"));
	}

	@Test
	public void projectDetailWithoutImagesGivesEmptyLists() {
		// This reply marks success with status "success", and the template id sits under
		// result.project.template.
		NewProjectDetailInfo d = parser.getDesignProjectDetailInfo("{\"status\":\"success\",\"result\":{\"project\":"
				+ "{\"template\":{\"Deco_Template_Id\":\"t1\"}}}}");
		assertEquals("t1", d.getDeco_Template_Id());
		// With no image arrays in the reply, the design, construction and combined image lists are
		// all empty, not null.
		assertTrue(d.getmDesignImageList().isEmpty());
		assertTrue(d.getmConstructImageList().isEmpty());
		assertTrue(d.getAllImageList().isEmpty());
	}

	@Test
	public void orderDetailWithoutProjectKeepsItsOffers() {
		DecoOrderDetailInfo d = parser.parseDecoOrderDtail("{\"status\":\"0\",\"data\":{\"requestInfo\":"
				+ "{\"offers\":{\"pl\":[{}]}}}}");
		// A missing project stays null while the request info and its offer list are still read.
		assertNull(d.getProject());
		assertEquals(1, d.getRequestInfo().getOffers().getPl().size());
	}
}
