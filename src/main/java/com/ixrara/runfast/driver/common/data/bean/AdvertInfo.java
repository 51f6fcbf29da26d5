/*
 * Holds one advert entry from the advert list response. The fields are public and have no
 * @SerializedName, so Gson matches each JSON key to the field name exactly as spelled.
 */
package com.ixrara.runfast.driver.common.data.bean;

public class AdvertInfo {
        /**
         * id
         */
        public String id;
        /**
         * 标题
         */
        public String title;
        /**
         * 内容
         */
        public String content;
        /**
         * 图片
         */
        public String adimages;
        /**
         * 广告来源
         */
        public int commonId;
        /**
         * 链接到指定地址
         */
        public String linkaddr;
        /**
         * 开始时间
         */
        public String createTime;
        /**
         * 到期时间
         */
        public int num;
        /**
         * 是否删除
         */
        public boolean deleted;
        /**
         * 所属城市
         */
        public int agentid;
        public String agentname;
        public int adrank;
        /**
         * 广告类型
         */
        public int type;
        public String typename;
        /**
         * 广告位置
         */
        public int location;
        /**
         * used, businessShow and shopperShow are plain ints with no comment here; a key missing
         * from the JSON leaves them at 0.
         */
        public int used;
        public int businessShow;
        public int shopperShow;
        /**
         * 平台广告形式
         */
        public int adtype;

}
