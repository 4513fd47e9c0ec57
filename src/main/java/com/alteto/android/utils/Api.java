package com.alteto.android.utils;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

/**
 * Wrapper method for all api access.
 */
public class Api {

	/**
	 * Regist api
	 */

	public static void checkPhone(Context context, String phone, Handler handler){
		// Every method here follows one pattern: it builds a fresh HashMap of form fields, hands
		// it to OkgoUtils with an endpoint constant, and returns at once. The result arrives later
		// through the Handler, so callers must not expect data on return.
		HashMap<String,String> map=new HashMap<>();
		map.put("phone",phone);
		// Registration checks send only the phone, with no userid or datakey, because no session
		// exists yet at this point.
		OkgoUtils.contentWeb(context,OkgoUtils.URL_CHECKPHONE,map,handler);
	}
	/**
	 * This sends the same single "phone" field as checkPhone but to a different endpoint, so the
	 * two cannot be merged by their payload alone.
	 */
	public static void getCode(Context context, String phone, Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("phone",phone);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETCODE,map,handler);
	}
	/**
	 * The shopType and shopType2 field names match the ones DosetTlXed sends, so a rename on one
	 * side has to be mirrored on the other.
	 */
	public static void register(Context context, String phone,String pwd,String smsCode,String shopType,String shopType2,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("phone",phone);
		map.put("pwd",pwd);
		map.put("smsCode",smsCode);
		map.put("shopType",shopType);
		map.put("shopType2",shopType2);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_REGISTER,map,handler);
	}

	/**
	 * The yzm, wxid and openid fields all go into the map even when they are null, because HashMap
	 * accepts null values. Whatever OkgoUtils does with a null therefore applies to each unused
	 * login field.
	 */
	public static void login(Context context, String phone,String yzm,String wxid,String openid,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("phone",phone);
		map.put("yzm",yzm);
		map.put("wxid",wxid);
		map.put("openid",openid);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_LOGIN,map,handler);
	}

	/**
	 * This sends the same phone, pwd and smsCode keys as register, but to URL_UPPWD.
	 */
	public static void upPwd(Context context, String phone,String pwd,String smsCode,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("phone",phone);
		map.put("pwd",pwd);
		map.put("smsCode",smsCode);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_UPPWD,map,handler);
	}

	/**
	 * Unlike most calls, this one sends province and city alongside the session pair.
	 */
	public static void getHomeData(Context context, String userid,String datakey,String province, String city,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("province",province);
		map.put("city",city);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_INDEXDATA,map,handler);
	}

	public static void getMyCar(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETMUYTCAR,map,handler);
	}
	/**
	 * The Java parameter is carId, but the wire key is lowercase "carid". Keep the key if the
	 * parameter is renamed.
	 */
	public static void deleteMyCar(Context context, String userid,String datakey,String carId,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("carid",carId);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DELCAR,map,handler);
	}
	public static void getCarBrand(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETCARBRAND,map,handler);
	}
	public static void getCarModels(Context context, String userid,String datakey,String carVehicle,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("carVehicle",carVehicle);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETCARMODELS,map,handler);
	}
	/**
	 * The keys carVehicle and carmodel differ in case style, and both are sent exactly as written
	 * here.
	 */
	public static void getCarIns(Context context, String userid,String datakey,String brand, String carVehicle,String carmodel,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("brand",brand);
		map.put("carVehicle",carVehicle);
		map.put("carmodel",carmodel);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETCARINSCAR,map,handler);
	}
	/**
	 * getCarDiscernXsz and getCarDiscernFront send identical fields and differ only in the
	 * endpoint constant.
	 */
	public static void getCarDiscernXsz(Context context, String userid,String datakey,String img, Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("img",img);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETCARDISCERNXSZ,map,handler);
	}
	public static void getCarDiscernFront(Context context, String userid,String datakey,String img, Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("img",img);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETCARDISCERNFRONT,map,handler);
	}
	/**
	 * The parameter order here is long and positional. Swapping two String arguments at a call
	 * site compiles fine but sends values under the wrong keys.
	 */
	public static void getCarUp(Context context, String userid,String datakey,String carid,String carurl ,String carfonturl,String km,String license,String checktime,String bxtime,String isdefault,String fdjcode,String carcode,String brandcode,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("carid",carid);
		map.put("carurl",carurl);
		map.put("carfonturl",carfonturl);
		map.put("km",km);
		map.put("license",license);
		map.put("checktime",checktime);
		map.put("bxtime",bxtime);
		map.put("isdefault",isdefault);
		map.put("fdjcode",fdjcode);
		map.put("carcode",carcode);
		map.put("brandcode",brandcode);

		// Every one of the thirteen fields above is always put, even if null, so this endpoint
		// receives the full set on each call.
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETCARUPCAR,map,handler);
	}
	/**
	 * This sends the same fields as deleteMyCar but to URL_GETCARDELCAR, a different endpoint
	 * constant.
	 */
	public static void getCarDel(Context context, String userid,String datakey,String carid,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("carid",carid);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETCARDELCAR,map,handler);
	}
	public static void getShopTypes(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETSHOPTYPES,map,handler);
	}
	/***
	 * 获取店铺类型
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getDstypes(Context context, String userid,String datakey,Handler handler){
		// Apart from the endpoint, this sends the same userid and datakey pair as getShopTypes.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETDSTYOES,map,handler);
	}
	/**
	 * 店铺 认证接口
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param shopType
	 * @param shopType2
	 * @param shopName
	 * @param connectTel
	 * @param connectPhone
	 * @param yytime
	 * @param province
	 * @param city
	 * @param county
	 * @param addr
	 * @param carType
	 * @param jjType
	 * @param shopIntroduce
	 * @param js
	 * @param imgurl1
	 * @param imgurl2
	 * @param imgurl3
	 * @param imgurl4
	 * @param imgurl5
	 * @param handler
	 */
	public static void DosetTlXed(Context context, String userid,String datakey,String shopType,String shopType2,String shopName,String connectTel,String connectPhone,String yytime,String province,String city,String county
	,String addr,String carType,String jjType,String shopIntroduce,String js,String imgurl1,String imgurl2,String imgurl3,String imgurl4,String imgurl5,Handler handler){
		// The positional String list below mirrors the javadoc order, and every value is put under
		// a key equal to its parameter name.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("shopType",shopType);
		map.put("shopType2",shopType2);
		map.put("shopName",shopName);
		map.put("connectTel",connectTel);
		map.put("connectPhone",connectPhone);
		map.put("yytime",yytime);
		map.put("province",province);
		map.put("city",city);
		map.put("county",county);
		map.put("addr",addr);
		map.put("carType",carType);
		map.put("jjType",jjType);
		map.put("shopIntroduce",shopIntroduce);
		map.put("js",js);
		map.put("imgurl1",imgurl1);
		map.put("imgurl2",imgurl2);
		map.put("imgurl3",imgurl3);
		map.put("imgurl4",imgurl4);
		map.put("imgurl5",imgurl5);
		// DosetTlXed2 posts to this same URL_DOSETTLED endpoint with four extra fields. The server
		// sees both calls as one endpoint, told apart only by the fields present.
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOSETTLED,map,handler);
	}
	/**
	 * 店铺 认证接口
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param shopType
	 * @param shopType2
	 * @param shopName
	 * @param connectTel
	 * @param connectPhone
	 * @param yytime
	 * @param province
	 * @param city
	 * @param county
	 * @param addr
	 * @param carType
	 * @param jjType
	 * @param shopIntroduce
	 * @param js
	 * @param imgurl1
	 * @param imgurl2
	 * @param imgurl3
	 * @param imgurl4
	 * @param imgurl5
	 * @param handler
	 */
	public static void DosetTlXed2(Context context, String userid,String datakey,String shopType,String shopType2,String shopName,String connectTel,String connectPhone,String yytime,String province,String city,String county
			,String addr,String carType,String jjType,String shopIntroduce,String js,String imgurl1,String imgurl2,String imgurl3,String imgurl4,String imgurl5,String zzurl,
                                   String sfz_z,String sfz_f,String connectName,Handler handler){
		// This is the superset of DosetTlXed: it adds zzurl, sfz_z, sfz_f and connectName ahead of
		// the shared shop fields. HashMap ignores put order, so the order of these lines has no
		// effect on the map.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("zzurl",zzurl);
		map.put("sfz_z",sfz_z);//身份证正面图片
		map.put("sfz_f",sfz_f);//身份证反面图片
		map.put("connectName",connectName);
		map.put("shopType",shopType);
		map.put("shopType2",shopType2);
		map.put("shopName",shopName);
		map.put("connectTel",connectTel);
		map.put("connectPhone",connectPhone);
		map.put("yytime",yytime);
		map.put("province",province);
		map.put("city",city);
		map.put("county",county);
		map.put("addr",addr);
		map.put("carType",carType);
		map.put("jjType",jjType);
		map.put("shopIntroduce",shopIntroduce);
		map.put("js",js);
		map.put("imgurl1",imgurl1);
		map.put("imgurl2",imgurl2);
		map.put("imgurl3",imgurl3);
		map.put("imgurl4",imgurl4);
		map.put("imgurl5",imgurl5);
		// This reuses URL_DOSETTLED, the same endpoint as DosetTlXed.
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOSETTLED,map,handler);
	}
	/**
	 * 用户资料接口
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getMyInfo(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_MYINFO,map,handler);
	}
	/**
	 * 获取一条系统消息
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param type
	 * @param handler
	 */
	public static void getOnceMeg(Context context, String userid,String datakey,String type,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("type",type);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_ONCEMSG,map,handler);
	}
	/**
	 * 获取一条系统消息 并且更新消息状态为已读准状态
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param handler
	 */
	public static void getOnceMegConfirm(Context context, String userid,String datakey,String id,Handler handler){
		// This takes a message id rather than the type that getOnceMeg sends, so the two calls are
		// not interchangeable.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_ONCEMSGCONFIRM,map,handler);
	}
	/**
	 * 获取店铺申请提交的类型
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getDsJoinType(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETDSJOINTYPE,map,handler);
	}
	/**
	 * 店铺申请
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param zzurl
	 * @param sfz_z 身份证正面
	 * @param sfz_f 身份证反面
	 * @param connectName 联系人
	 * @param jdtype 店铺类型  我是自营 我是个人
	 * @param jdstr  金额描述 或者 个人身份标记
	 * @param handler
	 */
	public static void doJoinApply(Context context, String userid,String datakey,String zzurl,String sfz_z,String sfz_f,String connectName,String jdtype,String jdstr, Handler handler){
		// The keys zzurl, sfz_z, sfz_f and connectName match those in DosetTlXed2, but the target
		// is URL_DOJOINAPPLY.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("zzurl",zzurl);
		map.put("sfz_z",sfz_z);
		map.put("sfz_f",sfz_f);
		map.put("connectName",connectName);
		map.put("jdtype",jdtype);
		map.put("jdstr",jdstr);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOJOINAPPLY,map,handler);
	}
	/**
	 * 获取所有地址信息
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getAddrAll(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_ADDRESSALL,map,handler);
	}
	/**
	 * 添加地址
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param province
	 * @param city
	 * @param area
	 * @param addr
	 * @param name
	 * @param phone
	 * @param handler
	 */
	public static void InsAddr(Context context, String userid,String datakey,String province,String city,String area,String addr,String name,String phone,Handler handler){
		// InsAddr sends no id or ifdefault. Only UpAddr carries those two fields.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("province",province);
		map.put("city",city);
		map.put("area",area);
		map.put("addr",addr);
		map.put("name",name);
		map.put("phone",phone);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_INSADDR,map,handler);
	}
	/**
	 * 修改地址
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param province
	 * @param city
	 * @param area
	 * @param addr
	 * @param name
	 * @param phone
	 * @param ifdefault
	 * @param handler
	 */
	public static void UpAddr(Context context, String userid,String datakey,String id,String province,String city,String area,String addr,String name,String phone,String ifdefault,Handler handler){
		// The id selects the address to change, and ifdefault is sent as a plain string with no
		// conversion in this method.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		map.put("province",province);
		map.put("city",city);
		map.put("area",area);
		map.put("addr",addr);
		map.put("name",name);
		map.put("phone",phone);
		map.put("ifdefault",ifdefault);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_UPADDR,map,handler);
	}
	/**
	 * 删除地址
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param handler
	 */
	public static void DelAddr(Context context, String userid,String datakey,String id,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DELADDR,map,handler);
	}
	/**
	 * 选择地址
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param handler
	 */
	public static void SelAddr(Context context, String userid,String datakey,String id,Handler handler){
		// This sends the same fields as DelAddr but to URL_SELADDR, so an error in the endpoint
		// constant would delete an address instead of selecting it.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_SELADDR,map,handler);
	}
	/**
	 * 意见反馈
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param content
	 * @param handler
	 */
	public static void InsFeedBack(Context context, String userid,String datakey,String content,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("content",content);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_INSFEEDBACK,map,handler);
	}
	/**
	 * 获取订单可选项
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderType dapptm  小保养  dapp
	 * @param handler
	 */
	public static void getOption(Context context, String userid,String datakey,String orderType,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderType",orderType);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETOPTION,map,handler);
	}
	/**
	 * 生成保养订单
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param goods
	 * @param nums
	 * @param province
	 * @param city
	 * @param area
	 * @param userMsg
	 * @param type
	 * @param carid
	 * @param img1
	 * @param handler
	 */
	public static void subOrder(Context context, String userid,String datakey,String goods,String nums,String province,String city,String area,String userMsg,String type,String carid,String img1,Handler handler){
		// The Java parameter userMsg is sent under the lowercase key "usermsg".
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("goods",goods);
		map.put("nums",nums);
		map.put("province",province);
		map.put("city",city);
		map.put("area",area);
		map.put("usermsg",userMsg);
		map.put("type",type);
		map.put("carid",carid);
		map.put("img1",img1);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_SUBORDER,map,handler);
	}
	/**
	 * 生成道路救援订单
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param xsz_z
	 * @param xsz_f
	 * @param province
	 * @param city
	 * @param type
	 * @param carid
	 * @param handler
	 */
	public static void subOrder2(Context context, String userid,String datakey,String xsz_z,String xsz_f,String province,String city,String carid,String type,Handler handler){
		// In this signature carid comes before type, while the javadoc lists type before carid.
		// Callers must follow the signature order.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("province",province);
		map.put("city",city);
		map.put("type",type);
		map.put("carid",carid);
		map.put("xsz_z",xsz_z);
		map.put("xsz_f",xsz_f);
		// This shares URL_SUBORDER with subOrder. It sends xsz_z and xsz_f instead of goods, nums,
		// area, usermsg and img1.
		OkgoUtils.contentWeb(context,OkgoUtils.URL_SUBORDER,map,handler);
	}
	/**
	 * 获取店铺接单状态
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getWorker(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETWORKER,map,handler);
	}
	/**
	 * 修改店铺状态  暂停 开始接单  js  goin 开始接单  stop 暂停
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param js        goin 开始接单  stop 暂停
	 * @param handler
	 */
	public static void upWorker(Context context, String userid,String datakey,String js,Handler handler){
		// js is passed through as given. The javadoc names goin and stop as its values, and
		// nothing here checks that.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("js",js);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_UPWORKER,map,handler);
	}
	/**
	 *  保存保养申请
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param jdStr [{"jdnums":"用途运营","jdtype":2,"jdstr":"band"},{"jdnums":"个人","jdtype":3,"jdstr":"band"},{"jdnums":"企业","jdtype":3,"jdstr":"bus"},{"jdnums":2323,"jdtype":1,"jdstr":"band"},{"jdnums":2323,"jdtype":1,"jdstr":"bus"},{"jdtype":4,"jdstr":"1\/2"}]
	 *           jdtype  1 提交账号  2  选择  3 单选  4多选
	 * @param handler
	 */
	public static void saveShopReceip(Context context, String userid,String datakey,String jdStr,Handler handler){
		// The parameter jdStr goes out under the lowercase key "jdstr", the same key doJoinApply
		// and saveService use.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("jdstr",jdStr);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOMANAGE,map,handler);
	}
	/**
	 * 店铺更新基本信息
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param shopName
	 * @param connectTel
	 * @param connectPhone
	 * @param yytime
	 * @param province
	 * @param city
	 * @param county
	 * @param addr
	 * @param shopIntroduce
	 * @param handler
	 */
	public static void saveShopBasicData(Context context, String userid,String datakey,String shopName,String connectTel,String connectPhone,String yytime,String province,String city,String county,String addr,String shopIntroduce,Handler handler){
		// saveShopBasicData, saveShopService, saveService and saveShopPic all post to
		// URL_DOMANAGECHANGE. Each one sends only its own subset of fields beside the session
		// pair.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("shopName",shopName);
		map.put("connectTel",connectTel);
		map.put("connectPhone",connectPhone);
		map.put("yytime",yytime);
		map.put("province",province);
		map.put("city",city);
		map.put("county",county);
		map.put("addr",addr);
		map.put("shopIntroduce",shopIntroduce);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOMANAGECHANGE,map,handler);
	}
	/**
	 * 更新店铺中涉及到店铺的其他更新
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param jjType
	 * @param handler
	 */
	public static void saveShopService(Context context, String userid,String datakey,String jjType,Handler handler){
		// This sends only jjType to the shared URL_DOMANAGECHANGE endpoint.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("jjType",jjType);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOMANAGECHANGE,map,handler);
	}
	/**
	 * 更新店铺中涉及到店铺服务
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param jjType
	 * @param carType
	 * @param jdstr
	 * @param handler
	 */
	public static void saveService(Context context, String userid,String datakey,String jjType,String carType,String jdstr,Handler handler){
		// This adds carType and jdstr to the jjType that saveShopService sends, on the same
		// endpoint.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("jjType",jjType);
		map.put("carType",carType);
		map.put("jdstr",jdstr);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOMANAGECHANGE,map,handler);
	}
	/**
	 * 更新店铺管理
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param imgurl1
	 * @param imgurl2
	 * @param imgurl3
	 * @param imgurl4
	 * @param imgurl5
	 * @param sfz_z
	 * @param sfz_f
	 * @param zzurl
	 * @param handler
	 */
	public static void saveShopPic(Context context, String userid,String datakey,String imgurl1,String imgurl2,String imgurl3,String imgurl4,String imgurl5,String sfz_z,String sfz_f,String zzurl,Handler handler){
		// This sends the image fields, sfz_z, sfz_f and zzurl to the same URL_DOMANAGECHANGE
		// endpoint as the other shop update calls.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("imgurl1",imgurl1);
		map.put("imgurl2",imgurl2);
		map.put("imgurl3",imgurl3);
		map.put("imgurl4",imgurl4);
		map.put("imgurl5",imgurl5);
		map.put("sfz_z",sfz_z);
		map.put("sfz_f",sfz_f);
		map.put("zzurl",zzurl);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOMANAGECHANGE,map,handler);
	}
	public static void getKf(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETKF,map,handler);
	}
	/**
	 *点击查看美容养护详情
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id   店铺id
	 * @param handler
	 */
	public static void getShopInfo(Context context, String userid,String datakey,String id,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_SHOPINFO,map,handler);
	}
	/**
	 * 收藏店铺
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param collecType  dapp /dapptm
	 * @param handler
	 */
	public static void doCollection(Context context, String userid,String datakey,String id,String collecType,Handler handler){
		// doCollection and delCollection send identical keys, id and collecType. Only the endpoint
		// decides between add and delete.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		map.put("collecType",collecType);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOCOLLECTION,map,handler);
	}
	/**
	 * 删除收藏的专场（删除文章接口和 收藏的美容养护接口）
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id  店铺id
	 * @param collecType   收藏类型  article 删除文章收藏   导入配件调人工收信   dapp /dapptm 删除保养人工收件 与修锁人工收件接口
	 * @param handler
	 */
	public static void delCollection(Context context, String userid,String datakey,String id,String collecType,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		map.put("collecType",collecType);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DELCOLLECTION,map,handler);
	}
	/**
	 * 点赞接口
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param shopid
	 * @param type
	 * @param handler
	 */
	public static void doDz(Context context, String userid,String datakey,String shopid,String type,Handler handler){
		// The key here is "shopid", not "id" as in doCollection, even though both refer to a shop.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("shopid",shopid);
		map.put("type",type);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DODZ,map,handler);
	}
	/**
	 * 获取收藏列表
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getCollections(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETCOLLECTIONS,map,handler);
	}
	/**
	 * 获取附近店铺
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param location
	 * @param handler
	 */
	public static void getNearShop(Context context, String userid,String datakey,String location,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("location",location);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETNEARSHOP,map,handler);
	}
	/**
	 *
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getBussnessData(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_BUSSNESSDATA,map,handler);
	}
	/**
	 *
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param begDay
	 * @param endDay
	 * @param handler
	 */
	public static void getOrderData(Context context, String userid,String datakey,String begDay,String endDay,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("begDay",begDay);
		map.put("endDay",endDay);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_ORDERDATA,map,handler);
	}
	/**
	 * 获取指定的banner
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param bannerType 首页宴请道路救援 b2  服务中心道路救援b3  需求大厅道路救援b4   首页事中紧急情况应对b23
	 * @param handler
	 */
	public static void getBannerByType(Context context, String userid, String datakey,String province,String city,String bannerType,Handler handler){
		// province and city are sent as well as bannerType, so the same bannerType can return
		// different results by region.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("province",province);
		map.put("city",city);
		map.put("bannerType",bannerType);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETBANNERTYPE,map,handler);
	}
	/**
	 * 搜索接口  根据车辆品牌搜索
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param province
	 * @param city
	 * @param carStr
	 * @param brandStr
	 * @param point     宴请： auto24小时服务 auto2  自驾  auto3 道路救援 auto4   事中auto23
	 * @param handler
	 */
	public static void serchShopBycarStr(Context context,String userid,String datakey,String province,String city,String carStr,String brandStr,String point,Handler handler){
		// This searches by carStr and brandStr. serchShopByjjStr sends jjStr instead, and both
		// share the point key.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("province",province);
		map.put("city",city);
		map.put("carStr",carStr);
		map.put("brandStr",brandStr);
		map.put("point",point);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_SERCHSHOPBYCARSTR,map,handler);
	}
	/**
	 * 搜索接口
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param province
	 * @param city
	 * @param jjStr
	 * @param point    宴请： auto24小时服务 auto2  自驾  auto3 道路救援 auto4   事中auto23
	 * @param handler
	 */
	public static void serchShopByjjStr(Context context,String userid,String datakey,String province,String city,String jjStr,String point,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("province",province);
		map.put("city",city);
		map.put("jjStr",jjStr);
		map.put("point",point);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_SERCHSHOPBYJJSTR,map,handler);
	}
	/**
	 * 申请维修列表接口 null全部未接单 reload 正在维修
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param status ''取消服务 empty代接单 reload待维修 ing 服务中 pay 待付款 evaluate 待评价 complete 已完成
	 * @param handler
	 */
	public static void userSerchList(Context context,String userid,String datakey,String status,Handler handler){
		// userSerchList and userSerchList2 share URL_USERSERCHLIST. The second one only adds
		// listType.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("status",status);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_USERSERCHLIST,map,handler);
	}
	public static void userSerchList2(Context context,String userid,String datakey,String status,String listType,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("status",status);
		map.put("listType",listType);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_USERSERCHLIST,map,handler);
	}
	/**
	 * 保养订单取消
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderid
	 * @param cancelsel  取消原因id
	 * @param cancelmsg  取消备注
	 * @param handler
	 */
	public static void doCancelList(Context context,String userid,String datakey,String orderid,String cancelsel,String cancelmsg,Handler handler){
		// cancelsel and cancelmsg are sent as given. An empty or null note is not filtered out
		// here.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderid",orderid);
		map.put("cancelsel",cancelsel);
		map.put("cancelmsg",cancelmsg);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOCANCELLIST,map,handler);
	}
	/**
	 *
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param point    dapptm   dapp
	 * @param orderby  orderv价格  ordery 最新 ordery 判断正序   ordero 判断倒序
	 * @param order
	 * @param handler
	 */
	public static void getListOffer(Context context, String userid,String datakey,String id,String point,String orderby,String order,Handler handler){
		// orderby and order are two separate fields, and both go to the server unchanged.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		map.put("point",point);
		map.put("orderby",orderby);
		map.put("order",order);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETLISTOFFER,map,handler);
	}
	/***
	 *店铺需求接单列表
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param status  new 最新 old 历史  全部 null
	 * @param serchstr
	 * @param handler
	 */
	public static void shopSerchList(Context context, String userid,String datakey,String status,String serchstr,Handler handler){
		// This sends the same fields as shopSerchList2 except listType, and both use
		// URL_SHOPSERCHLIST.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("status",status);
		map.put("serchstr",serchstr);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_SHOPSERCHLIST,map,handler);
	}
	public static void shopSerchList2(Context context, String userid,String datakey,String status,String serchstr,String listType,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("status",status);
		map.put("serchstr",serchstr);
		map.put("listType",listType);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_SHOPSERCHLIST,map,handler);
	}
	/**
	 * 订单详情 申请维修列表
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id  申请维修id
	 * @param handler
	 */
	public static void orderDetail(Context context, String userid,String datakey,String id,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_ORDERDETAIL,map,handler);
	}
	/**
	 * 添加报价接口
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderid
	 * @param goods      10 保养   11 锁车小保养  12  空锁保养  13 动力电池保养
	 * @param nums
	 * @param types
	 * @param brands
	 * @param zb
	 * @param prices    预期价格
	 * @param msg
	 * @param usetime
	 * @param priceall
	 * @param timeprice
	 * @param handler
	 */
	public static void insOffer(Context context, String userid,String datakey,String orderid,String goods,String nums,String types,String brands,String zb,String prices,
								   String msg,String usetime,String priceall,String timeprice,Handler handler){
		// The prices, priceall and timeprice values are strings, and this method does no
		// arithmetic or validation on them, so any totals must be worked out by the caller.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderid",orderid);
		map.put("goods",goods);
		map.put("nums",nums);
		map.put("types",types);
		map.put("brands",brands);
		map.put("zb",zb);
		map.put("prices",prices);
		map.put("msg",msg);
		map.put("usetime",usetime);
		map.put("priceall",priceall);
		map.put("timeprice",timeprice);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_INSOFFER,map,handler);
	}
	/**
	 *详情 申请维修列表
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param offerid   dapptm  id  dapp  id
	 * @param handler
	 */
	public static void getOfferDetail(Context context, String userid,String datakey,String offerid,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("offerid",offerid);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETOFFERDETAIL,map,handler);
	}
	/**
	 * 获取微信付款信息
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param offerid
	 * @param pretime  //支付方式 1 微信 2 余额 , 3线下 4余额
	 * @param handler
	 */
	public static void doPayList(Context context, String userid,String datakey,String offerid,String pretime,Handler handler){
		// pretime carries the payment method code despite its name. The javadoc here numbers the
		// methods differently from the one on payWxSign_Dj.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("offerid",offerid);
		map.put("pretime",pretime);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOPAYLIST,map,handler);
	}
	/**
	 * 获取取消原因
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getCancelReason(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETCANDELREASON,map,handler);
	}
	/**
	 * 店铺开始服务
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderid
	 * @param km
	 * @param img
	 * @param code
	 * @param handler
	 */
	public static void startWork(Context context, String userid,String datakey,String orderid,String km,String img,String code,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderid",orderid);
		map.put("km",km);
		map.put("img",img);
		map.put("code",code);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_STARTWORK,map,handler);
	}
	/**
	 * 更新报价接口
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderid  id
	 * @param goods   10    锁车（大保养） 11 锁车（小保养）  12 空钥（大保养）  13   电池保养
	 * @param nums
	 * @param types
	 * @param brands
	 * @param zb
	 * @param prices
	 * @param timeprice
	 * @param priceall
	 * @param handler
	 */
	public static void upOffer(Context context, String userid,String datakey,String orderid,String goods,String nums,String types,String brands,String zb,String prices,String timeprice,String priceall,Handler handler){
		// This matches insOffer except that msg and usetime are not sent.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderid",orderid);
		map.put("goods",goods);
		map.put("nums",nums);
		map.put("types",types);
		map.put("brands",brands);
		map.put("zb",zb);
		map.put("prices",prices);
		map.put("timeprice",timeprice);
		map.put("priceall",priceall);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_UPOFFER,map,handler);
	}
	/**
	 * 店铺完成服务
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderid  id
	 * @param imgs     ['url1','url2','url3']
	 * @param handler
	 */
	public static void endWork(Context context, String userid,String datakey,String orderid,String imgs,Handler handler){
		// imgs is one string carrying the whole list. The caller serialises it, for example as
		// ['url1','url2'].
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderid",orderid);
		map.put("imgs",imgs);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_ENDWORK,map,handler);
	}
	/**
	 * 店铺完成服务 质检
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderid  id
	 * @param imgs     ['url1','url2','url3']
	 * @param handler
	 */
	public static void testEndWork(Context context, String userid,String datakey,String orderid,String imgs,String checkId,String checkMsg,Handler handler){
		// testEndWork posts to URL_ENDWORK like endWork and adds checkid and checkmsg. The
		// parameters checkId and checkMsg are camelCase, but the keys are lowercase.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderid",orderid);
		map.put("imgs",imgs);
		map.put("checkid",checkId);
		map.put("checkmsg",checkMsg);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_ENDWORK,map,handler);
	}
	/**
	 * 获取其余支付途径的参数
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderid
	 * @param handler
	 */
	public static void doPayList_rest(Context context, String userid,String datakey,String orderid,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderid",orderid);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOPAYLISTREST,map,handler);
	}
	/**
	 * 点击评价接口
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderid  id
	 * @param serverStar  店铺服务
	 * @param shopStar   店铺环境
	 * @param workerStar  紧急人员
	 * @param attitudeStar  服务态度
	 * @param level        good 好评 middle 中评 bad 差评
	 * @param content      评价内容
	 * @param imgs          晒图[url1,url2,url3]
	 * @param handler
	 */
	public static void doEvaluate(Context context, String userid,String datakey,String orderid,String serverStar,String shopStar,String workerStar,String attitudeStar,String level,String content,String imgs,Handler handler){
		// This sends four star ratings, a level, content and imgs, all as strings, with no range
		// check in this method.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderid",orderid);
		map.put("serverStar",serverStar);
		map.put("shopStar",shopStar);
		map.put("workerStar",workerStar);
		map.put("attitudeStar",attitudeStar);
		map.put("level",level);
		map.put("content",content);
		map.put("imgs",imgs);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_DOEVALUATE,map,handler);
	}
	public static void insComplain(Context context, String userid,String datakey,String orderid,String type,String content,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderid",orderid);
		map.put("type",type);
		map.put("content",content);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_INSCOMPLAIN,map,handler);
	}
	public static void amountLog(Context context, String userid,String datakey,String type,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("type",type);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_AMOUNTLOG,map,handler);
	}
	/**
	 * 店铺提现
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param type
	 * @param amount
	 * @param reciveType
	 * @param cardid
	 * @param handler
	 */
	public static void forCash(Context context, String userid,String datakey,String type,String amount,String reciveType,String cardid,Handler handler){
		// amount goes out as a string. The parameter reciveType keeps the same spelling as its
		// key.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("type",type);
		map.put("amount",amount);
		map.put("reciveType",reciveType);
		map.put("cardid",cardid);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_FORCASH,map,handler);
	}
	/**
	 *
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param listType  //null 全部 day 日账单 month 月账单
	 * @param handler
	 */
	public static void countList(Context context, String userid,String datakey,String listType,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("listType",listType);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_COUNTLIST,map,handler);
	}
	/**
	 *首页滚动数据
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getIndexData(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_GETINDEXDATA,map,handler);
	}
	/***
	 * 消息列表
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param type
	 * @param pageNumber
	 * @param handler
	 */
	public static void getNoticeList(Context context, String userid,String datakey,String type,String pageNumber,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("type",type);
		map.put("pageNumber",pageNumber);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_NOTICELIST,map,handler);
	}
	/**
	 * 消息详情
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param handler
	 */
	public static void getNoticeDetail(Context context, String userid,String datakey,String id,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_NOTICEDETAIL,map,handler);
	}
	/**
	 * 删除一条消息
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param handler
	 */
	public static void delMsg(Context context, String userid,String datakey,String id,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_NOTICELISTDEL,map,handler);
	}
	/**获取h5
	 *
	 * @param context
	 * @param type
	 * @param handler
	 */
	public static void goH5(Context context, String type, Handler handler){
		// From here on, most calls use contentstaticWeb instead of contentWeb. goH5 also sends no
		// userid or datakey, so it can run before login.
		HashMap<String,String> map=new HashMap<>();
		map.put("type",type);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_GOH5,map,handler);
	}
	/**
	 * 店铺申请入驻时检查身份证
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param img
	 * @param type
	 * @param handler
	 */
	public static void checkSfz(Context context, String userid,String datakey,String img,String type,Handler handler){
		// The check calls post through contentstaticWeb with the session pair and the img field.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("img",img);
		map.put("type",type);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_CHECKSFZ,map,handler);
	}
	/**
	 * 检查营业执照图片
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param img
	 * @param handler
	 */
	public static void checkZz(Context context, String userid,String datakey,String img,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("img",img);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_CHECKZZ,map,handler);
	}
	/**
	 * 获取地区
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param city
	 * @param handler
	 */
	public static void getArea(Context context, String userid,String datakey,String city,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("city",city);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_GETAREA,map,handler);
	}
	/**
	 * 搜索店铺列表
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param city
	 * @param area
	 * @param point  宴请： auto24小时服务 auto2  自驾  auto3 道路救援 auto4   事中auto23
	 * @param jdtype  管理：manage   企业店铺 bus 个人店铺 band
	 * @param orderby  order 默认排序  order_iconfav 人气排序
	 * @param pageNumber   页数分页
	 * @param findAll        去掉人气排序 增加排序条件
	 * @param order          数据 asc
	 * @param handler
	 */
	public static void serchShop(Context context, String userid,String datakey,String city,String area,String point,String jdtype,String orderby,String pageNumber,String findAll,String order,Handler handler){
		// pageNumber is a string, and paging is driven entirely by the caller passing the next
		// value.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("city",city);
		map.put("area",area);
		map.put("point",point);
		map.put("jdtype",jdtype);
		map.put("orderby",orderby);
		map.put("pageNumber",pageNumber);
		map.put("findAll",findAll);
		map.put("order",order);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_SERCHSHOP,map,handler);
	}
	/**
	 * 获取签到状态
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getQdStatus(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_GETQDSTATUE,map,handler);
	}
	/**
	 * 执行签到
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getdoqd(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_DOQD,map,handler);
	}
	/**
	 *
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param offerid
	 * @param pretime  //支付方式 0 微信 1 余额 , 2线下
	 * @param handler
	 */
	public static void payWxSign_Dj(Context context, String userid,String datakey,String offerid,String pretime,Handler handler){
		// This shares the offerid and pretime keys with doPayList but goes through
		// contentstaticWeb to URL_PAYWXSIGNDJ.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("offerid",offerid);
		map.put("pretime",pretime);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_PAYWXSIGNDJ,map,handler);
	}
	/**
	 *
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderid
	 * @param handler
	 */
	public static void payWxSign_Rest(Context context, String userid,String datakey,String orderid,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("orderid",orderid);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_PAYWXSIGNREST,map,handler);
	}
	/**
	 * 判断当前微信 是否绑定门户网站
	 * @param context
	 * @param wxid
	 * @param handler
	 */
	public static void judgeWxReg(Context context, String wxid,Handler handler){
		// Only wxid is sent, with no session, because this check runs before any account is known.
		HashMap<String,String> map=new HashMap<>();
		map.put("wxid",wxid);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_JUDGEWXREG,map,handler);
	}
	/**
	 * 绑定 微信
	 * @param context
	 * @param wxid
	 * @param phone
	 * @param yzm
	 * @param handler
	 */
	public static void bindWx(Context context, String wxid,String phone,String yzm,Handler handler){
		// bindWx has no session either. It sends the phone and yzm pair, the same keys that login
		// uses.
		HashMap<String,String> map=new HashMap<>();
		map.put("wxid",wxid);
		map.put("phone",phone);
		map.put("yzm",yzm);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_BINDWX,map,handler);
	}
	/**
	 * 分类删除消息
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param type
	 * @param handler
	 */
	public static void delMsgType(Context context, String userid,String datakey,String type,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("type",type);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_DELMSGTYPE,map,handler);
	}
	/***
	 * 获取我的银行卡
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getMyCard(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_GETMYCARD,map,handler);
	}
	/**
	 * 添加银行卡
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param bank
	 * @param bankCode
	 * @param name
	 * @param handler
	 */

	public static void addBankCard(Context context, String userid,String datakey,String bank,String bankCode,String name,Handler handler){
		// bankCode is sent under a camelCase key, while delBankCard uses the lowercase key
		// "bankid".
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("bank",bank);
		map.put("bankCode",bankCode);
		map.put("name",name);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_INSBANKCARD,map,handler);
	}
	public static void delBankCard(Context context, String userid,String datakey,String bankId,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		// The Java parameter bankId is sent under the lowercase key "bankid".
		map.put("bankid",bankId);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_DELBANKCARD,map,handler);
	}
	/**
	 * 注销账号
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void logoff(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.URL_LOGOFF,map,handler);
	}
	/**
	 * 编辑 封装
	 * @param context
	 * @param phone
	 * @param password
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void activityLogin(Context context, String phone,String password,String userid,String datakey,Handler handler){
		// The password parameter goes out under the key "pwd", the same key register uses.
		HashMap<String,String> map=new HashMap<>();
		map.put("phone",phone);
		map.put("pwd",password);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.URL_ACTIVITYLOGIN,map,handler);
	}
	public static void shopactlog(Context context, String actid,String ifFinish,String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("actid",actid);
		map.put("ifFinish",ifFinish);
		map.put("userid",userid);
		map.put("datakey",datakey);
		// From here on, several endpoint constants lack the URL_ prefix, for example SHOPACTLOG.
		// They are still OkgoUtils constants used in the same way.
		OkgoUtils.contentWeb(context,OkgoUtils.SHOPACTLOG,map,handler);
	}
	public static void getStaffList(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.GETSTAFFLIST,map,handler);
	}
	/**
	 * 删除员工
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param stid
	 * @param handler
	 */
	public static void delStaff(Context context, String userid,String datakey,String stid,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("stid",stid);
		OkgoUtils.contentWeb(context,OkgoUtils.DELSTAFF,map,handler);
	}
	/**
	 * 创建员工
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param name
	 * @param phone
	 * @param pwd
	 * @param handler
	 */
	public static void createstaff(Context context, String userid,String datakey,String name,String phone,String pwd,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("name",name);
		map.put("phone",phone);
		map.put("pwd",pwd);
		OkgoUtils.contentWeb(context,OkgoUtils.CREATESTAFF,map,handler);
	}
	/**
	 * 用户获取优惠活动列表
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param type
	 * @param province
	 * @param city
	 * @param handler
	 */
	public static void userActList(Context context, String userid,String datakey,String type,String province,String city,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		// The parameter named type is sent under the key "point", not "type".
		map.put("point",type);
		map.put("province",province);
		map.put("city",city);
		OkgoUtils.contentWeb(context,OkgoUtils.USERACTLIST ,map,handler);
	}
	/**
	 * 保存员工二维码
	 * @param context
	 * @param actid
	 * @param stid
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void staffActLog(Context context, String actid,String stid,String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("actid",actid);
		map.put("stid",stid);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.STAFFACTLOG ,map,handler);
	}
	/**
	 * 获取优惠活动信息
	 * @param context
	 * @param actid
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void useractdetail(Context context, String actid,String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("actid",actid);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.USERACTDETAIL ,map,handler);
	}
	/**
	 * 获取个人券列表
	 * @param context
	 * @param status
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void usergetcoupon(Context context, String status,String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("status",status);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.USERGETCOUPON ,map,handler);
	}
	/**
	 * 获取优惠记录详情
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param points
	 * @param handler
	 */
	public static void actlogdetail(Context context, String userid,String datakey,String id,String points,Handler handler){
		// The key "points" is plural here, while other searches use "point".
		HashMap<String,String> map=new HashMap<>();
		map.put("id",id);
		map.put("points",points);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.ACTLOGDETAIL ,map,handler);
	}
	public static void getactlist(Context context, String userid, String datakey, String finishStatus, String shopid, Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("finishStatus",finishStatus);
		map.put("shopid",shopid);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.GETACTLIST ,map,handler);
	}

	/**
	 * 购买   0 购买 其余 自主领券
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param shareid   推广者信息
	 * @param actid
	 * @param phone
	 * @param carnum
	 * @param handler
	 */
	public static void userBuyAct(Context context, String userid,String datakey,String shareid,String actid,String phone,String carnum,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("shareid",shareid);
		map.put("actid",actid);
		map.put("phone",phone);
		// The parameter carnum is sent under the camelCase key "carNum".
		map.put("carNum",carnum);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.USERBUYACT ,map,handler);
	}
	/**
	 * 获取支付信息
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param handler
	 */
	public static void paysign(Context context, String userid,String datakey,String id,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("id",id);
		OkgoUtils.contentWeb(context,OkgoUtils.PAYSIGN ,map,handler);
	}

	/**
	 *
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param bid
	 * @param handler
	 */
	public static void testPayUser(Context context, String userid,String datakey,String bid,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("bid",bid);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.TESTPAYUSER ,map,handler);
	}

	/**
	 * 发布优惠活动
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param name
	 * @param picUrl
	 * @param begTime
	 * @param endTime
	 * @param actnum
	 * @param yytime
	 * @param Price_old
	 * @param Price_now
	 * @param introduce
	 * @param limitnum
	 * @param staffReward
	 * @param shareReward
	 * @param buyReward
	 * @param handler
	 */
	public static void createact(Context context, String userid, String datakey, String name, String picUrl, String begTime,
								 String endTime,String actnum,String yytime,String Price_old,String Price_now,String introduce,String limitnum,String staffReward
								 ,String shareReward,String buyReward ,Handler handler){
		// Several keys differ from their parameter names: begTime goes out as begtime, endTime as
		// endtime, actnum as actNum, Price_old as price_old, Price_now as price_now and limitnum
		// as limitNum.
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("name",name);
		map.put("picUrl",picUrl);
		map.put("begtime",begTime);
		map.put("endtime",endTime);
		map.put("actNum",actnum);
		map.put("yytime",yytime);
		map.put("price_old",Price_old);
		map.put("price_now",Price_now);
		map.put("introduce",introduce);
		map.put("limitNum",limitnum);
		map.put("staffReward",staffReward);
		map.put("shareReward",shareReward);
		map.put("buyReward",buyReward);
		OkgoUtils.contentWeb(context,OkgoUtils.CREATEACT ,map,handler);
	}

	/**
	 *
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param id
	 * @param handler
	 */
	public static void paysign_test(Context context, String userid,String datakey,String id,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("id",id);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.PAYSIGN_TEST ,map,handler);
	}

	/**
	 * 获取团购主界面
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param handler
	 */
	public static void getPicByType(Context context, String userid,String datakey,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.GETPICBYTYPE ,map,handler);
	}
	/**
	 * 获取优惠活动内容
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param actid
	 * @param handler
	 */
	public static void getActData(Context context, String userid,String datakey,String actid,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("actid",actid);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.GETACTDATA ,map,handler);
	}
	public static void writeoff(Context context, String userid,String datakey,String id,String sign,String stid,Handler handler){
		// writeoff sends sign together with id and stid. checkcarstart sends only sign.
		HashMap<String,String> map=new HashMap<>();
		map.put("id",id);
		map.put("sign",sign);
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("stid",stid);
		OkgoUtils.contentWeb(context,OkgoUtils.WRITEOFF ,map,handler);
	}

	/**
	 * 团购轮询收取
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param sign
	 * @param handler
	 */
	public static void checkcarstart(Context context, String userid,String datakey,String sign,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("sign",sign);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.CHECKCARSTART ,map,handler);
	}
	/*
	*活动删除
	 */
	public static void delact(Context context, String userid,String datakey,String id,Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("id",id);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentWeb(context,OkgoUtils.DELACT ,map,handler);
	}

	/**
	 * 团购点评
	 * @param context
	 * @param userid
	 * @param datakey
	 * @param orderid
	 * @param star
	 * @param content
	 * @param handler
	 */
	public static void checkCarEvaluate(Context context, String userid, String datakey, String orderid, String star, String content, Handler handler){
		HashMap<String,String> map=new HashMap<>();
		map.put("orderid",orderid);
		map.put("userid",userid);
		map.put("datakey",datakey);
		map.put("star",star);
		map.put("content",content);
		OkgoUtils.contentWeb(context,OkgoUtils.CHECKCAREVALUATE ,map,handler);
	}
	public static void appbindwx(Context context, String userid,String datakey,String wxid,String openid,Handler handler){
		// This goes through contentstaticWeb, unlike login, which sends the same wxid and openid
		// keys through contentWeb.
		HashMap<String,String> map=new HashMap<>();
		map.put("wxid",wxid);
		map.put("openid",openid);
		map.put("userid",userid);
		map.put("datakey",datakey);
		OkgoUtils.contentstaticWeb(context,OkgoUtils.APPBINDWX ,map,handler);
	}
}
