/*
 * Checks `ReflectUtil`'s bean mapping under Robolectric, without the app's test base. JSON fields
 * fill a bean through its setters, `obj2Map` turns the bean back into a map, and `setFieldValue`
 * fills a fresh bean from that map. It also checks that an unreadable date leaves the field as it
 * was, and how accessor names are built for fields starting with "is".
 */
package com.velsania.android.zhiyuanzhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.velsania.android.zhiyuanzhe.util.NewsVo;
import com.velsania.android.zhiyuanzhe.util.ReflectUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectUtilTest {

	@Test
	public void jsonFillsBeanAndMapRoundTrips() throws Exception {
		NewsVo news = new NewsVo();
		ReflectUtil.json2Vo(news, new JSONObject("{\"newsid\":\"5\",\"isTopic\":\"1\",\"version\":\"7\"}"));
		assertEquals("5 1 7", news.getNewsid() + " " + news.getIsTopic() + " " + news.getVersion());

		Map<?, ?> map = ReflectUtil.obj2Map(news);
		assertEquals("5", map.get("newsid"));
		assertEquals("1", map.get("isTopic"));
		// version comes back as the Integer 7 rather than the JSON string "7", so the value was
		// converted on the way into the bean.
		assertEquals(7, map.get("version"));

		NewsVo copy = new NewsVo();
		ReflectUtil.setFieldValue(copy, map);
		// The copy filled from the map matches the original on all three fields, so the round trip
		// loses nothing.
		assertEquals("5 1 7", copy.getNewsid() + " " + copy.getIsTopic() + " " + copy.getVersion());
	}

	public static class Dated {
		/**
		 * A Date field, so that `json2Vo` has to parse text in yyyy-MM-dd form.
		 */
		private Date day;

		public Date getDay() { return day; }

		public void setDay(Date day) { this.day = day; }
	}

	@Test
	public void unreadableDateLeavesTheField() throws Exception {
		Dated bean = new Dated();
		ReflectUtil.json2Vo(bean, new JSONObject("{\"day\":\"2025-11-03\"}"));
		Date day = bean.getDay();
		assertEquals("2025-11-03", new SimpleDateFormat("yyyy-MM-dd").format(day));
		ReflectUtil.json2Vo(bean, new JSONObject("{\"day\":\"2025/11/03\"}"));
		// A date in a different format is not applied, so the very same Date object stays in the
		// field.
		assertSame(day, bean.getDay());
	}

	@Test
	public void isPrefixIsDroppedOnlyForBooleans() {
		// For a primitive boolean, "is" is dropped from the setter name but kept as the getter
		// name. The Boolean wrapper also drops it for the setter, while a String field keeps it,
		// giving setIsTopic and getIsTopic.
		assertEquals("setOpen", ReflectUtil.parSetName("isOpen", "boolean"));
		assertEquals("isOpen", ReflectUtil.parGetName("isOpen", "boolean"));
		assertEquals("setOpen", ReflectUtil.parSetName("isOpen", Boolean.class.getName()));
		assertEquals("setIsTopic", ReflectUtil.parSetName("isTopic", String.class.getName()));
		assertEquals("getIsTopic", ReflectUtil.parGetName("isTopic", String.class.getName()));
	}
}
