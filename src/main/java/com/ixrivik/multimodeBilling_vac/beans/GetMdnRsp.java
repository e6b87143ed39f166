package com.ixrivik.multimodeBilling_vac.beans;

/**
 * 取号应答: &lt;GetMdnRsp&gt;&lt;mdn&gt;...&lt;/mdn&gt;&lt;/GetMdnRsp&gt;, mdn 为 -1 表示还未取到号码
 */
public class GetMdnRsp {

	/**
	 * XMLUtil fills this by reflection, so the name must equal the element name.
	 */
	private String mdn;

	public String getMdn() {
		return mdn;
	}
}
