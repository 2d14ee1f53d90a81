/*
 * Turns an XML stream, read as UTF-8, into a list of DeviceInfo, one per devInfo element, using
 * Android's pull parser. The single static method walks the events in order: it fills a DeviceInfo
 * from attributes at a start tag and adds it to the list at the matching end tag.
 */
package com.ixretix.remotecamera.jniUtil;

import android.util.Xml;

import com.ixretix.remotecamera.model.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// 解析pull的xml
public class PullParseXML {

	/**
	 * Parser and I/O errors go to the caller, and a non-numeric attribute at index 3 or 4 throws
	 * NumberFormatException.
	 */
	public static List<DeviceInfo> getServerDevices(InputStream inputStream)
			throws XmlPullParserException, IOException {
		DeviceInfo devInfo = null;
		List<DeviceInfo> deviceInfos = null;
		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(inputStream, "utf-8");
		int evenType = xmlPullParser.getEventType();
		while (evenType != XmlPullParser.END_DOCUMENT) {
			switch (evenType) {
			case XmlPullParser.START_DOCUMENT:
				deviceInfos = new ArrayList<DeviceInfo>();
				break;
			case XmlPullParser.START_TAG:
				devInfo = new DeviceInfo();
				if ("devInfo".equals(xmlPullParser.getName())) {
					// Attributes are read by position, not by name, so indexes 0 and 6 are skipped
					// and a devInfo tag needs at least eight attributes in this order.
					devInfo.setId(xmlPullParser.getAttributeValue(1));
					devInfo.setDeviceName(xmlPullParser.getAttributeValue(2));
					devInfo.setSubChn(Integer.parseInt(xmlPullParser.getAttributeValue(3)));
					devInfo.setChnIndex(Integer.parseInt(xmlPullParser.getAttributeValue(4)));
					devInfo.setChnName(xmlPullParser.getAttributeValue(5));
					devInfo.setOpRight(xmlPullParser.getAttributeValue(7));
				}
				break;
			case XmlPullParser.END_TAG:
				if ("devInfo".equals(xmlPullParser.getName())) {
					deviceInfos.add(devInfo);
				}
				break;
			default:
				break;
			}
			evenType = xmlPullParser.next();

		}
		// The list is created at START_DOCUMENT, the first event, so a document with no devInfo
		// elements returns an empty list rather than null.
		return deviceInfos;
	}
	
}
