/*
 * Fills a new instance of the given class from an XML stream by reflection: each element under the
 * root named like a field declared in that class sets that field to its text, so such fields must
 * be Strings and the class needs a no-argument constructor.
 */
package com.ixrivik.MultimodeBilling.xmlParser;

import android.util.Xml;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.xmlpull.v1.XmlPullParser;

/**
 * 把服务器返回的XML读入应答对象: 子元素的文本写入同名的字段
 */
public class XMLUtil {

	/**
	 * @return 新的 clazz 对象; 流为空或无法解析时返回 null
	 */
	public static Object parserXml(Class<?> clazz, InputStream in) {
		if (in == null) {
			return null;
		}
		try {
			Object result = clazz.newInstance();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Depth above 1 skips the root element, whose name is the response type rather
				// than a field.
				if (event == XmlPullParser.START_TAG && parser.getDepth() > 1) {
					try {
						Field field = clazz.getDeclaredField(parser.getName());
						field.setAccessible(true);
						field.set(result, parser.nextText());
					} catch (NoSuchFieldException e) {
						// 不认识的元素跳过
					}
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
