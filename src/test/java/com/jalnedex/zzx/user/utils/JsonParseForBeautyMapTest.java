/*
 * Feeds JsonParseForBeautyMap small JSON replies and checks what each parser returns. A BaseStatus
 * keeps the error text only when the status is not 0, and unparsable input still gives a
 * BaseStatus. The tag list needs status 0 and a tags array, and non-object entries are dropped at
 * both levels. Package home data is read from data, and lists absent from the reply stay null
 * rather than empty.
 */
package com.jalnedex.zzx.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalnedex.zzx.user.model.deco_beautymap.BeautyTagModel;
import com.jalnedex.zzx.user.model.deco_package.DecoCompanyInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageHomeData;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The response rules of JsonParseForBeautyMap that the ring, picture and package screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class JsonParseForBeautyMapTest {

	private final JsonParseForBeautyMap parser = JsonParseForBeautyMap.getInstnace();

	@Test
	public void baseResultCarriesErrorOnlyForFailedStatus() {
		// With status 0 the errmsg is dropped even though it is present.
		BaseStatus ok = parser.parseBaseResult("{\"status\":\"0\",\"errmsg\":\"ignored\"}");
		assertEquals("0", ok.getStatus());
		assertNull(ok.getErrMsg());
		BaseStatus failed = parser.parseBaseResult("{\"status\":\"5\",\"errmsg\":\"not allowed\"}");
		assertEquals("5", failed.getStatus());
		assertEquals("not allowed", failed.getErrMsg());
		// Unparsable input gives a BaseStatus whose status is null, not a null result.
		assertNull(parser.parseBaseResult("not json").getStatus());
	}

	@Test
	public void tagListNeedsStatusZeroAndTheTagsArray() {
		// Non-object entries are dropped: the tags array holds two objects and the string x,
		// giving two tags, and inside subTags the number 7 is dropped, leaving one.
		List<BeautyTagModel> tags = parser.parseBeautyTagList("{\"status\":0,\"tags\":["
				+ "{\"type\":\"style\",\"subTags\":[{\"Deco_DesignTag_Name\":\"Modern\"},7]},\"x\",{\"type\":\"room\"}]}");
		assertEquals(2, tags.size());
		assertEquals("style", tags.get(0).getType());
		assertEquals("Modern", tags.get(0).getSubTags().get(0).getDeco_DesignTag_Name());
		assertEquals(1, tags.get(0).getSubTags().size());
		// A tag without subTags gets null, not an empty list.
		assertNull(tags.get(1).getSubTags());
		// A reply with status "0" but no tags array gives null, as does a reply with tags but no
		// status.
		assertNull(parser.parseBeautyTagList("{\"status\":\"0\"}"));
		assertNull(parser.parseBeautyTagList("{\"tags\":[{}]}"));
	}

	@Test
	public void packageHomeLeavesMissingListsUnset() {
		DecoPackageHomeData data = parser.parseDecoPackageHomeData("{\"status\":\"0\",\"data\":{"
				+ "\"packages\":[{\"id\":\"p1\",\"title\":\"Full house\",\"showPrice\":\"99\"}],"
				+ "\"qualityCompanies\":[{\"id\":\"c1\",\"name\":\"Good Build\","
				+ "\"serviceLevel\":{\"userRating\":\"4.8\"},\"serviceTags\":[\"fast\",\"clean\"]}]}}");
		assertEquals("Full house", data.getPackages().get(0).getTitle());
		DecoCompanyInfo company = data.getQualityCompanies().get(0);
		assertEquals("Good Build", company.getName());
		assertEquals("4.8", company.getServiceLevel().getUserRating());
		assertEquals(2, company.getServiceTags().size());
		// Only serviceTags is given, so tags stays null while serviceTags is filled.
		assertNull(company.getTags());
		assertNull(data.getBanner());
		assertNull(data.getPeopleCompanies());
		// A reply without data, or with data but status 1, gives null.
		assertNull(parser.parseDecoPackageHomeData("{\"status\":\"0\"}"));
		assertNull(parser.parseDecoPackageHomeData("{\"status\":\"1\",\"data\":{}}"));
	}
}
