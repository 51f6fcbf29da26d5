package com.ixrara.runfast.driver.common.data.bean;

import com.ixrara.runfast.driver.common.api.network.Mapper;
import com.ixrara.runfast.driver.module.OrderItem;

/**
 * Flat DTO for one order as parsed from the server; map() copies it field by field into an
 * OrderItem, so a field added here must also be added to map().
 */
public class OrderDataDto extends BaseOrderDTO implements Mapper<OrderItem> {

    /**
     * The id is a String even though the other ids here are ints, so compare it with equals, not
     * ==.
     */
    public String id;//代表id主键操作
    public int businessid;
    public String businessname;
    public String content;
    public String createtime;
    public int goodssellid;
    public String goodssellname;
    public String ordercode;
    public double price;
    /**
     * Status codes run 1 to 7, with 7 as cancelled and 6 as done; any code checking status must
     * stay in step with this list.
     */
    public int status;//代表状态订单 1下单，2付款，3接单，4出单，5配送，6完成，7取消，
    public String useraddress;
    public int userid;
    public String usermobile;
    public String username;
    public String shopper; //配送员名字
    public int shopperid; //配送员Id
    public int goodstotal;
    public int useraddressid;
    public double yhprice;
    public double packing;
    public double showps;  //行走路程 + 商户异常分钟数 + 天气状况配送时间加分钟数
    public String statstr;
    public int isdeliver; //(1写入C档并且是即时单不显示在页面上，0表示普通单显示在页面)
    /**
     * Many fields are typed Object because the JSON values are loosely typed; callers must check
     * the runtime type before casting.
     */
    public Object qrcode; //二维码
    public double businessget; //商户获得款项yy
    public String cityid; //城市ID
    public String cityname;
    public String countyid; //区县ID
    public String countyname; //所属区县
    public String townid; //商圈id
    public Object townname; //商圈名称
    public int agentid; //代理商ID
    public String agentname; //代理商名称
    public String businessmobile; //商户联系电话
    public double nocharge; //不计费距离
    public String shoppermobile; //配送员联系电话
    public String shoppersign; //配送员标签
    public int activityid; //活动ID
    public Object activityname; //活动名称
    public double activityprice; //活动减免的费用
    public double disprice; //实际减免的费用yy
    public Object distributiontime; //配送完成时间
    public Object oldshopper; //原配送员名称yy
    public Object oldshopperid; //原配送员id
    public Object oldshoppermobile; //原配送员电话
    public double agentget; //代理商收入YY
    public Object acepttime; //订单接单时间 用于分单YY
    public String paytime; //订单支付时间
    public double businesspay; //商家应缴金额
    public Object isclearing; //送货费结算情况1：已结算 0：未结算
    public double agentbusget; //代理商获得的商家分润YY 未计分公司正数是收入负数是扣款
    public double acoefficient; //代理商承包单价
    public double acoefficient2; //代理商商家承包单价
    public double agentbusget2; //代理商获得的商家分润YY 未计分公司正数是收入负数是扣款
    public double coefficient; //代理商获得配送系数
    public int ismute; //接单后订单跟踪的信息是否需要消息通知
    public int isfirst; //第二天的首单 1-是 2-否
    public Object ptype;
    public Object zjzd;
    public Object range1;
    public int stype; //配送类型 1-即时 2-预约
    public Object couponname;
    public int paytype; //支付方式 1-微信 2-支付宝 3-环迅5-余额 6-优惠券 7-会员
    public String ordernumber; //用户今日订单编号
    public Object accpttime;
    public Object isaccpt;
    public int pushtype; //推送方式：1-极光 2-其他
    public String userphone; //用户电话
    public int apporwx; //下单来源 1-app 2-微信
    public String readytime;
    public Object istimerefund; //调试退款（已废除）
    public int teamid; //团队id
    public Object teamname; //团队名称
    public String distime; //订单完成时间
    public int iswithdraw; //1不允许後台曾除这單子 0代表允許
    public Object errend; //错单判定时间
    public Object agree;
    public Object issubsidy; //外卖订单是否增加盈盈多对应商户

    public String returnTime; //退单时间 订单取消会有此时间
    /**
     * Boxed Integer fields can be null when the key is absent, and unboxing them then throws
     * NullPointerException.
     */
    public Integer userAddressGender; //用户地址性别 0 无 | 1 男 | 2 女
    public Object lessps; //外卖送达异常扣款信息
    public double subsidy; //系统补贴(yy)
    public String businessaddr; //商家地址
    /**
     * The comments on this pair and the user pair swap latitude and longitude against the field
     * names, so check which value each really holds before use.
     */
    public String businessaddresslng; //商家地址纬度 （31°）
    public String businessaddresslat; //商家地址经度 （104°）
    public String useraddresslng; //用户地址纬度
    public String useraddresslat; //用户地址经度
    public String worked;
    /**
     * Distance arrives as a String and must be parsed before any arithmetic.
     */
    public String distance;
    public String bookTime;//用作跑腿 外卖预定时间
    public String address;//用作跑腿订单
    public Object businessdel; //用作跑腿 外卖使用
    public int ispay;
    public int isrefund;
    public Object userdel; //用作跑腿订单 外卖使用
    public Object iscoment; //用作跑腿订单 外卖使用
    public Object isreceive; //用作跑腿订单 外卖使用
    public Integer iscancel; //用作跑腿订单  外卖使用
    public Object commisson; //用作跑腿订单 外卖使用
    public String shoppermoney; //用作跑腿订单 外卖使用
    /**
     * totalpay is a primitive double, so a missing value reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    public double totalpay; //用作跑腿订单 外卖使用
    public Integer booked;
    public String level;
    public Object refund;
    public Object refundcontext;
    public Object content1;
    public Object enddate;
    public Object startdate;
    public Object rid;
    public Object refundtime;
    public Object refundtype;
    public Object runfastGoodsSellChildren;

    /**
     * Copies the references as they are, so Object-typed values are shared with the OrderItem and
     * not cloned. Fields that are not assigned here, such as goodstotal's neighbours like agentid,
     * are assigned below; fields never assigned stay at the OrderItem defaults.
     */
    @Override
    public OrderItem map() {

        OrderItem orderItem = new OrderItem();

        orderItem.id = id;
        orderItem.businessid = businessid;
        orderItem.businessname = businessname;
        orderItem.content = content;
        orderItem.createtime = createtime;
        orderItem.goodssellid = goodssellid;
        orderItem.goodssellname = goodssellname;
        orderItem.ordercode = ordercode;
        orderItem.price = price;
        orderItem.status = status;
        orderItem.useraddress = useraddress;
        orderItem.userid = userid;
        orderItem.usermobile = usermobile;
        orderItem.username = username;
        orderItem.shopper = shopper;
        orderItem.shopperid = shopperid;
        orderItem.goodstotal = goodstotal;
        orderItem.useraddressid = useraddressid;
        orderItem.yhprice = yhprice;
        orderItem.packing = packing;
        orderItem.showps = showps;
        orderItem.statstr = statstr;
        // The assignments follow no fixed order, so look for a field by name rather than by
        // position when checking what gets copied.
        orderItem.enddate = enddate;
        orderItem.rid = rid;
        orderItem.startdate = startdate;
        orderItem.totalpay = totalpay; //用作跑腿 外卖使用
        orderItem.distance = distance;
        orderItem.iswithdraw = iswithdraw;
        orderItem.address = address;//用作跑腿
        orderItem.businessdel = businessdel;//用作跑腿 外卖使用
        orderItem.ispay = ispay;
        orderItem.isrefund = isrefund;
        orderItem.userdel = userdel; //用作跑腿 外卖使用
        orderItem.iscoment = iscoment; //用作跑腿 外卖使用
        orderItem.isreceive = isreceive; //用作跑腿 外卖使用
        orderItem.iscancel = iscancel; //用作跑腿 外卖使用
        orderItem.commisson = commisson; //用作跑腿 外卖使用
        orderItem.shoppermoney = shoppermoney; //用作跑腿 外卖使用

        orderItem.businessaddresslat = businessaddresslat;
        orderItem.businessaddresslng = businessaddresslng;
        orderItem.useraddresslat = useraddresslat;
        orderItem.useraddresslng = useraddresslng;
        orderItem.businessaddr = businessaddr;
        orderItem.businesspay = businesspay;
        orderItem.refund = refund;

        orderItem.isdeliver = isdeliver;
        orderItem.qrcode = qrcode; //二维码
        orderItem.refundcontext = refundcontext;
        orderItem.businessget = businessget; //商户获得款项yy
        orderItem.cityid = cityid; //城市ID
        orderItem.cityname = cityname;
        orderItem.countyid = countyid; //区县ID
        orderItem.countyname = countyname; //所属区县
        orderItem.townid = townid; //商圈id
        orderItem.townname = townname; //商圈名称

        orderItem.agentid = agentid; //代理商ID
        orderItem.agentname = agentname; //代理商名称
        orderItem.businessmobile = businessmobile; //商户联系电话
        orderItem.nocharge = nocharge; //不计费距离
        orderItem.shoppermobile = shoppermobile; //配送员联系电话 1YY
        orderItem.shoppersign = shoppersign; //配送员标签 1YY
        orderItem.activityid = activityid; //活动ID
        orderItem.activityname = activityname; //活动名称
        orderItem.activityprice = activityprice; //活动减免的费用
        orderItem.disprice = disprice; //实际减免的费用yy
        orderItem.distributiontime = distributiontime; //配送完成时间 1YY
        orderItem.oldshopper = oldshopper; //原配送员名称yy
        orderItem.oldshopperid = oldshopperid; //原配送员id
        orderItem.oldshoppermobile = oldshoppermobile; //原配送员电话
        orderItem.agentget = agentget; //代理商收入YY
        orderItem.acepttime = acepttime; //订单接单时间 用于分单YY
        orderItem.paytime = paytime; //订单支付时间

        orderItem.ismute = ismute; //接单后订单跟踪的信息是否需要消息通知
        orderItem.isclearing = isclearing; //送货费结算情况1：已结算 1YY
        orderItem.refundtime = refundtime;
        orderItem.refundtype = refundtype;
        orderItem.agentbusget = agentbusget; //代理商获得的商家分润YY 未计分公司
        //正数是收入负数是扣款
        orderItem.acoefficient = acoefficient; //代理商承包单价
        orderItem.acoefficient2 = acoefficient2; //代理商商家承包单价
        orderItem.agentbusget2 = agentbusget2; //代理商获得的商家分润YY 未计分公司
        //正数是收入负数是扣款
        orderItem.coefficient = coefficient; //代理商获得配送系数
        orderItem.isfirst = isfirst; //第二天的首单 1-是 2-否
        orderItem.ptype = ptype;
        orderItem.zjzd = zjzd;
        orderItem.range1 = range1;
        orderItem.stype = stype; //配送类型 1-即时 2-预约
        orderItem.couponname = couponname;
        orderItem.paytype = paytype; //支付方式 1-微信 2-支付宝 3-环迅5-余额 6-优惠券 7-会员
        orderItem.ordernumber = ordernumber; //用户今日订单编号
        orderItem.accpttime = accpttime;
        orderItem.isaccpt = isaccpt;
        orderItem.pushtype = pushtype; //推送方式：1-极光 2-其他
        orderItem.userphone = userphone; //用户电话
        orderItem.apporwx = apporwx; //下单来源 1-app 2-微信
        orderItem.readytime = readytime;
        orderItem.distime = distime; //订单完成时间
        orderItem.errend = errend; //错单判定时间
        orderItem.teamid = teamid; //团队id
        orderItem.returnTime = returnTime;//退单时间
        orderItem.teamname = teamname; //团队名称
        orderItem.istimerefund = istimerefund; //调试退款（已废除）
        orderItem.issubsidy = issubsidy; //外卖订单是否增加盈盈多对应商户
        orderItem.lessps = lessps; //外卖送达异常扣款信息
        orderItem.subsidy = subsidy; //系统补贴(yy)
        orderItem.agree = agree;
        orderItem.content1 = content1;
        orderItem.bookTime = bookTime;//用作跑腿 外卖
        orderItem.booked = booked;
        orderItem.userAddressGender = userAddressGender;//用户地址性别 0 无 | 1 男 | 2 女

        // Child goods records are passed through untyped and need a cast wherever they are read.
        orderItem.runfastGoodsSellChildren = runfastGoodsSellChildren;
        orderItem.level = level;
        orderItem.worked = worked;
        return orderItem;
    }

}
