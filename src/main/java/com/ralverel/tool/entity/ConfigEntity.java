/*
 * Plain holder for the app configuration that ConfigUtils.getConfig returns. Every field is public
 * and unchecked, and the boxed Boolean and Integer fields can be null, unlike primitives.
 */
package com.ralverel.tool.entity;

import java.util.List;

/**
 * @ClassName ConfigEntity
 */
public class ConfigEntity {

    public String update_title;
	public String haoping;

    public String update_content;
    public String update_url;
    public String share_app;
    public List<BannerBean> banner;
	public List<MoreBean> more;
    public static class MoreBean {
		public String name;
		public String url;
		
		
	}

    public static class BannerBean {
        public String pic;
        public String url;
		public int type;
		
    }
	public String parse_url;
	public Boolean sch;
	public String gromore_splash_id = "YOUR_GROMORE_SPLASH_ID";
    public String gromore_home_chaping_id = "YOUR_GROMORE_HOME_INTERSTITIAL_ID";
	public String ss_url;
	/**
	 * Boxed, so it may be null; UserFragment unboxes it when comparing against the installed
	 * version.
	 */
	public Integer version_code;
	public String version_name;
	public String lanzou_url;
	public Boolean canCancal;
	public String ss;
	public String qun_key;

}
