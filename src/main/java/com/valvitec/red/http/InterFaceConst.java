/*
 * Holds the endpoint addresses the app's HTTP layer calls, as public static strings grouped by
 * feature: sign-in, home feed, red packets, orders and payments, instalments, bills, live
 * streaming, addresses, couriers, wallets, partners, chat and hotels. All but five are built by
 * appending a relative path to the mutable base address during class initialization. The five that
 * stand alone are absolute web-page addresses. Callers only read the fields. The derived strings
 * are fixed once the class is initialized, so the base address only matters through its initial
 * value.
 */
package com.valvitec.red.http;

/**
 * 接口常量
 */
public class InterFaceConst {

    public static String BASEURL = "https://api.example/";

    /********************************************************************************************/
    /**
     * 登陆注册
     */
    public static final String LOGIN = BASEURL + "api/users/login";                                 //登陆
    public static final String REGIST = BASEURL + "api/users/register";                             //注册
    public static final String SEND_CODE = BASEURL + "api/common/user-captcha";                    //发送验证码

    /**
     * The path repeats the segment "users" as written. It shares the "api/users/users/" prefix
     * with FEEDBACK, USER_INFO, the password endpoints, SEARCH_HIS and CREDIT_STATUS.
     */
    public static final String CANCEL_ACCOUNT = BASEURL + "api/users/users/cancel";
    public static final String FEEDBACK = BASEURL + "api/users/users/feedback";
    /********************************************************************************************/
    /**
     * 首页
     */
    public static final String LIVE_RULES_H5 = "http://live.example/live-rule";                                    //直播拉取SDK规则
    /**
     * "api/users/products" is a string prefix of HOME_LIST_HOT, HOME_LIST_DAILY, SHOP_DETAIL and
     * the other "products/..." paths. Matching a URL with startsWith against this field would also
     * accept those, while equals separates them.
     */
    public static final String HOME_LIST = BASEURL + "api/users/products";                          //首页列表
    /**
     * Uses the singular "product", so HOME_LIST is not a prefix of it. "api/users/product/search"
     * diverges from "api/users/products" at the character after "product".
     */
    public static final String GOODS_SEARCH = BASEURL + "api/users/product/search";               //搜索商品
    /**
     * Uses the singular "shop", while SHOP_DETAIL_STORE, START_LIVE and SHOP_CAR use the plural
     * "shops". The two forms never prefix each other.
     */
    public static final String SHOPS_SEARCH = BASEURL + "api/users/shop/search";               //搜索店铺

    public static final String SEARCH_HIS = BASEURL + "api/users/users/search_his";                   //搜索历史
    /**
     * Differs from SEARCH_HIS only after "api/users/users/search_".
     */
    public static final String SEARCH_DEL = BASEURL + "api/users/users/search_del";                         //历史删除记录
    public static final String HOME_LIST_HOT = BASEURL + "api/users/products/hot";                          //首页热门列表
    public static final String HOME_LIST_DAILY = BASEURL + "api/users/products/daily";                          //每日推荐
    public static final String ACTIVITY_LIST = BASEURL + "api/users/product/activity";                    //限时限量列表
    /**
     * Consists of the full text of ACTIVITY_LIST followed by "_status", so ACTIVITY_LIST is a
     * prefix of this value.
     */
    public static final String ACTIVITY_STATUS = BASEURL + "api/users/product/activity_status";      //限时限量详情
    /**
     * Lives under the plural "shops/live", while VIDEO_LIST below uses the singular
     * "shop/video_list".
     */
    public static final String VIDEO_LIST_HOT = BASEURL + "api/users/shops/live";                 //热门视频列表
    public static final String VIDEO_LIST = BASEURL + "api/users/shop/video_list";                 //视频列表
    public static final String VIDEO_LIST_BOOK_INDEX = BASEURL + "api/users/live/book/index";            //视频上下滑列表
    /**
     * Placed in the home section, but shares "api/users/zy/" with BILL_DETAIL, BILL_NOW,
     * BILL_EXPRICE, BILL_STATUS, SEND_BANK and GETUSERINFO.
     */
    public static final String BILL_HISTORY = BASEURL + "api/users/zy/query-hispayment";            //查询当期账单历史
    public static final String BILL_DETAIL = BASEURL + "api/users/zy/query-payment-detail";          //查询账单详情
    /********************************************************************************************/
    /**
     * 红包相关
     */

    public static final String SCOOP_RED = BASEURL + "api/users/reds/dig";                    //抢红包
    public static final String SCOOP_RED_RADIUS = BASEURL + "api/users/reds/radius";              //附近红包
    /**
     * "api/users/reds" prefixes SCOOP_RED, SCOOP_RED_RADIUS, RECEIVE_RED and RED_SUPPORT. It does
     * not prefix SUPER_TAB or RED_RADIO, whose "red/" segment ends before an "s".
     */
    public static final String RED_LIST = BASEURL + "api/users/reds";                    //已领取红包详情
    /**
     * The "red-wallet" segment is not matched by RED_LIST's prefix, because "red-" differs from
     * "reds" at the fourth character.
     */
    public static final String RED_DETAIL_INFO = BASEURL + "api/users/red-wallet/wallet";   //已领取红包详情页
    public static final String SUPER_TAB = BASEURL + "api/users/red/super_tab";           //超级大红包金额
    public static final String RED_RADIO = BASEURL + "api/users/red/red_radio";           //节点金额展示
    /**
     * Is a prefix of RED_WALLET_BILL_DEATIL, which adds "-detail" to the same path.
     */
    public static final String RED_WALLET_BILL = BASEURL + "api/users/red-wallet/bill";    //已领取红包记录
    public static final String RED_WALLET_BILL_DEATIL = BASEURL + "api/users/red-wallet/bill-detail";//已领取的红包详情
    /**
     * Adding "-detail" to this path gives RENVENUE_BREAKDOWN. Both sit under WALLET_INFO's
     * "api/users/wallet" prefix.
     */
    public static final String RED_RECORED = BASEURL + "api/users/wallet/bills";             //分润记录
    public static final String RENVENUE_BREAKDOWN = BASEURL + "api/users/wallet/bills-detail";           //分润记录详情
    public static final String WITHDRAW_RECORED = BASEURL + "api/users/wallet/withdrawals";     //提现记录
    /**
     * Has the same final segment "cards" as BANK_LIST_NEW, but under "wallet/" instead of "hy/".
     * The full strings differ.
     */
    public static final String BANK_LIST = BASEURL + "api/users/wallet/cards";            //银行卡列表
    public static final String BANK_SUPPORT = BASEURL + "api/users/hy/bank_support";            //支持的银行卡
    public static final String BANK_LIST_NEW = BASEURL + "api/users/hy/cards";            //新的银行卡列表
    /**
     * Is a prefix of WITHDRAW_RECORED, whose path only adds a trailing "s" ("withdrawal" versus
     * "withdrawals"), so only an exact comparison tells them apart.
     */
    public static final String WITHDRAWAL = BASEURL + "api/users/wallet/withdrawal";           //提现
    public static final String RECEIVE_RED = BASEURL + "api/users/reds/receive";        //领取红包
    /**
     * Is a prefix of FRIENDS_RANK_ALL, which appends "all" to "red-wallet/rank".
     */
    public static final String FRIENDS_RANK = BASEURL + "api/users/red-wallet/rank";        //一起抢朋友排名
    public static final String FRIENDS_RANK_ALL = BASEURL + "api/users/red-wallet/rankall";        //好友总排名
    public static final String RANK_LUCKY = BASEURL + "api/users/red/ranksuper";        //超级大红包排名
    public static final String WALLET_DETAIL = BASEURL + "api/users/wallet/detail";    //钱包详细页面
    public static final String ADD_CARD = BASEURL + "api/users/wallet/binding";      //添加银行卡
    /**
     * Belongs to the "api/users/hy/" group with BANK_SUPPORT, BANK_LIST_NEW, HY_PAY, CARD_PAY,
     * CONFIRM_CARD_PAY, HY_FIND_ORDER and CARD_UNBINDING.
     */
    public static final String CARD_BINDING = BASEURL + "api/users/hy/card_binding";      //银行卡绑定
    public static final String AUTH_CERTIFICATION = BASEURL + "api/users/auth";      //实名认证
    /**
     * Holds exactly the same string as PRODUCT_TYPE. equals returns true between them, so a URL
     * comparison cannot tell which constant produced a request.
     */
    public static final String HOME_PAGE_TYPE = BASEURL + "api/common/product-type";     //首页分类

    /********************************************************************************************/
    /**
     * 其他
     */
    public static final String SCREEN_AD = BASEURL + "api/common/screen-ad";        //开屏广告
    /********************************************************************************************/
    /**
     * 单品详情
     */
    public static final String SHOP_DETAIL_BANNER = BASEURL + "api/users/products/banner-img";   //单品详情Banner图
    /**
     * Is a prefix of SHOP_DETAIL_IMAGE, which continues "products/detail" with "-img".
     */
    public static final String SHOP_DETAIL = BASEURL + "api/users/products/detail";   //单品的详情
    public static final String SHOP_DETAIL_IMAGE = BASEURL + "api/users/products/detail-img";   //单品详情图片
    /**
     * Uses the plural "shops/", as do SHOP_DETAIL_LIST and SHOP_DETAIL_STORE_LIST, unlike
     * SHOPS_SEARCH.
     */
    public static final String SHOP_DETAIL_STORE = BASEURL + "api/users/shops/detail";   //店铺详情
    public static final String SHOP_DETAIL_LIST = BASEURL + "api/users/shops/shop-type";   //店铺商品类型
    public static final String SHOP_DETAIL_STORE_LIST = BASEURL + "api/users/shops/products";   //店铺商品列表

    /********************************************************************************************/
    /**
     * 用户信息
     */
    public static final String USER_INFO = BASEURL + "api/users/users/detail";        //获取用户信息
    /**
     * Sits under "api/common/", unlike the user profile endpoints around it.
     */
    public static final String UPLOAD_FILE = BASEURL + "api/common/upload-img";       //图片上传
    public static final String FACE_FILE = BASEURL + "api/users/face";       //拍脸登录
    public static final String USER_INFO_MODIFY = BASEURL + "api/users/users/modify-info";        //修改用户信息
    public static final String USER_INFO_PHONE = BASEURL + "api/users/users/modify-mobile";     //修改手机号
    public static final String USER_VERIFIC_MOBILE = BASEURL + "api/users/users/verific-mobile";     //手机号验证

    /********************************************************************************************/
    /**
     * 订单
     */
    public static final String ORDER_LIST = BASEURL + "api/users/orders";                   //订单列表
    /**
     * Starts with ORDER_LIST's "api/users/orders". The same holds for every "orders/..." constant,
     * including CHECCK_STATUS and GET_SHIP_FEE in later sections.
     */
    public static final String ORDER_SUBMIT_DIRECT = BASEURL + "api/users/orders/direct";   //订单预览页信息
    public static final String SUBMIT_ORDER = BASEURL + "api/users/orders/add";             //提交订单
    public static final String SUBMIT_GROUP_ORDER = BASEURL + "api/users/orders/group";     //提交组合订单
    public static final String CREDIT_STATUS = BASEURL + "api/users/users/credit-status";   //白条状态
    public static final String SCAN_SUBMIT_ORDER = BASEURL + "api/users/orders/scan";       //扫码支付提交订单
    public static final String ORDER_DETAIL = BASEURL + "api/users/orders/detail";         //订单详情页
    /**
     * Each payment channel here uses its own path prefix ("bank/", "hy/", "alipay/", "pay/",
     * "partner/"), so no two of these strings share a full path.
     */
    public static final String BANK_PAY = BASEURL + "api/users/bank/pay";                   //订单支付方式-网银
    public static final String HY_PAY = BASEURL + "api/users/hy/pay";                   //快捷支付
    public static final String ALI_PAY = BASEURL + "api/users/alipay/app";                  //订单支付方式-支付宝app支付
    public static final String ALI_PAY_STAGES = BASEURL + "api/users/alipay/pcredit";         //分期支付
    public static final String BALANCE_PAY = BASEURL + "api/users/pay/balance";         //余额支付
    /**
     * Shares words with BALANCE_PAY, but the path is "partner/pay-balance" rather than
     * "pay/balance", so the two URLs differ.
     */
    public static final String PAY_BALANCE = BASEURL + "api/users/partner/pay-balance";         //保证金钱包余额支付
    public static final String CARD_PAY = BASEURL + "api/users/hy/card_pay";         //订单支付第一步
    public static final String CONFIRM_CARD_PAY = BASEURL + "api/users/hy/confirm_card_pay";    //订单支付第二步
    /**
     * Differs from CHECCK_STATUS only in the last segment: "check-status" versus "check-result".
     */
    public static final String ORDER_HEXIAO = BASEURL + "api/users/orders/check-status";      //核销码核销
    public static final String HY_FIND_ORDER = BASEURL + "api/users/hy/check";      //快捷支付查询订单结果
    public static final String PAY_SUCCESS = BASEURL + "api/users/orders/pay";              //支付成功提交接口
    public static final String OPEN_ACOUNT = BASEURL + "api/users/credit";              //开通账户
    public static final String CANCEL_ORDER = BASEURL + "api/users/orders/cancel";          //取消订单
    public static final String CONFIRM_RECEIVE = BASEURL + "api/users/orders/confirm_receive";//确认收货
    public static final String REFUND_ORDER = BASEURL + "api/users/orders/refund";          //退款

    /********************************************************************************************/
    /**
     * 分期付
     */
    public static final String OPEN_H5 = "https://open.bank.example/cem_ysb/index.html#/entry?platform=app";
    /**
     * A final field holding a string literal, so it is a compile-time constant. The compiler
     * inlines it into the classes that read it, and it ignores BASEURL. TIKUAN_H5 and CREDIT_H5
     * hold identical text, so equals returns true between them.
     */
    public static final String TIKUAN_H5 = "https://loan.bank.example/pweixin/weixin/htmls/SecondLoan/Introduce.html";
    public static final String CREDIT_H5 = "https://loan.bank.example/pweixin/weixin/htmls/SecondLoan/Introduce.html";

    /********************************************************************************************/
    /**
     * 银联支付
     */
    public static final String BANK_PAY_H5 = "https://pay.bank.example:9900/paygate/main?transName=MobileNewPay";

    /********************************************************************************************/
    /**
     * 分期
     */
    public static final String INTER_BASE = BASEURL + "api/users/interests/base";    //分期价格进行期数收益价格
    /**
     * Is a prefix of INTER_BASE, which appends "/base" to "api/users/interests".
     */
    public static final String INTERLIST_BASE = BASEURL + "api/users/interests";   //获取分期的检测

    /********************************************************************************************/
    /**
     * 账单（中原）
     */
    public static final String BILL_NOW = BASEURL + "api/users/zy/query-payment";   //查询当期账单
    /**
     * The bill endpoints are split between two groups: this one and the query endpoints use
     * "api/users/zy/", while BILL_NEXT, HISTORY_SUB_BILL and REPAYMENT_ADD use "api/users/bill/".
     */
    public static final String BILL_EXPRICE = BASEURL + "api/users/zy/query-latepayment";   //查询逾期账单

    public static final String BILL_NEXT = BASEURL + "api/users/bill/next";   //还款试算
    public static final String HISTORY_SUB_BILL = BASEURL + "api/users/bill/bill";   //提交还款接口
    public static final String REPAYMENT_ADD = BASEURL + "api/users/bill/add";   //发送还款接口
    public static final String BILL_STATUS = BASEURL + "api/users/zy/query-amount";   //账单查询金额
    /**
     * Sits directly under "api/users/" with no further group segment.
     */
    public static final String BILL_SPECIAL_TIPS = BASEURL + "api/users/pop_copywrite";   //特定提示文案
    /********************************************************************************************/
    /**
     * 直播
     */
    public static final String TRADE = BASEURL + "api/common/trade-type";   //行业分类
    /**
     * START_LIVE and STOP_LIVE use "shops/", while START_LIVE_PERSON and the later live endpoints
     * use "live/".
     */
    public static final String START_LIVE = BASEURL + "api/users/shops/start-live";   //开始直播
    public static final String START_LIVE_PERSON = BASEURL + "api/users/live/live-num";   //直播人数
    public static final String STOP_LIVE = BASEURL + "api/users/shops/stop-live";   //结束直播
    public static final String PRODUCTS_LIST = BASEURL + "api/users/products/browse";  // 选择商品列表
    public static final String GETLIVESTATUS = BASEURL + "api/users/live/book-info";     //获取直播详情
    public static final String LIVE_BALANCE = BASEURL + "api/users/live/balance";        //是否可以购买
    /**
     * "api/users/live/book" is a prefix of GETLIVESTATUS ("book-info") and VIDEO_LIST_BOOK_INDEX
     * ("book/index").
     */
    public static final String LIVE_APPLY = BASEURL + "api/users/live/book";              //清算-购买
    public static final String ALLOW_GO_PLAY = BASEURL + "api/users/live/allow";        //是否可以去直播
    /**
     * Shares "api/users/zy/" with the bill queries, not the "users/users/" path of USER_INFO.
     */
    public static final String GETUSERINFO = BASEURL + "api/users/zy/get-user-info";        //是否已经开璇子

    /********************************************************************************************/
    /**
     * 会员中心
     */
    public static final String SET_ACCOUNT_PASSWORD = BASEURL + "api/users/users/set-password";  //首次设置支付密码
    public static final String MODIFY_ACCOUNT_PASSWORD = BASEURL + "api/users/users/modify-password"; //修改支付密码
    public static final String RESET_ACCOUNT_PASSWORD = BASEURL + "api/users/users/reset-password";     //重置支付密码
    public static final String VERIFY_ACCOUNT_PASSWORD = BASEURL + "api/users/users/verify-password";       //验证支付密码
    /**
     * Has no trailing comment. It sits in the same "api/users/users/" group as the password
     * endpoints.
     */
    public static final String VERIFY_ID_NUMBER = BASEURL + "api/users/users/verify-idnumber";

    /********************************************************************************************/
    /**
     * 银行卡
     */
    public static final String CARD_UNBINDING = BASEURL + "api/users/hy/card_unbinding";      //银行卡解绑
    /**
     * Filed under the bank card section, but its path is under "orders/", so ORDER_LIST is a
     * prefix of it.
     */
    public static final String CHECCK_STATUS = BASEURL + "api/users/orders/check-result";      //后台完成订单


    /********************************************************************************************/
    /**
     * 还款
     */
    public static final String SEND_BANK = BASEURL + "api/users/zy/repayment";      //生成订单

    /********************************************************************************************/
    /**
     * 版本更新
     */
    public static final String UPDATE = BASEURL + "api/users/force-update";      //版本更新

    /********************************************************************************************/
    /**
     * 地址管理
     */
    public static final String ADDRESS_LIST = BASEURL + "api/users/address";     //收货地址列表
    public static final String AREA_INFO_LIST = BASEURL + "api/common/area-info";     //省市区查询
    /**
     * ADDRESS_LIST's "api/users/address" is a prefix of this and of every address constant after
     * it, down to GET_DEF_ADDRESS.
     */
    public static final String ADD_ADDRESS = BASEURL + "api/users/address/add";    //添加用户收货地址
    public static final String MODIFY_ADDRESS = BASEURL + "api/users/address/modify"; //修改用户收货地址
    public static final String DEL_ADDRESS = BASEURL + "api/users/address/destroy";    //删除用户收货地址
    public static final String SET_DEF_ADDRESS = BASEURL + "api/users/address/isdefault";    // 修改默认收货地址
    public static final String GET_DEF_ADDRESS = BASEURL + "api/users/address/default";    // 获取默认收货地址
    public static final String SHOP_CAR = BASEURL + "api/users/shops/shop-car";     //购物车商品
    /**
     * Uses "api/common/", as AREA_INFO_LIST does, although the other constants in this section are
     * under "api/users/".
     */
    public static final String AREA_LIMIT = BASEURL + "api/common/init-data";    //初始化数据
    /**
     * Lives under "orders/", not "address/".
     */
    public static final String GET_SHIP_FEE = BASEURL + "api/users/orders/get_ship_fee";     //运费

    /********************************************************************************************/
    /**
     * 配送员
     */
    public static final String SEND_SHIP_APPLY = BASEURL + "api/users/deliver/apply";     //申请配送
    public static final String SHIP_DELIVER_STATUS = BASEURL + "api/users/deliver/status";     //获取配送员状态
    public static final String DELIVE_ORDER = BASEURL + "api/users/deliver/delive_order";     //控制配送员的抢单 开启或退出
    public static final String SEND_ORDER = BASEURL + "api/users/deliver/send_order";     //配送员推送订单
    /**
     * "deliver/grab" is not a prefix of NEW_GRAB's "deliver/new_grab", and the reverse also fails.
     */
    public static final String GRAB_ORDER = BASEURL + "api/users/deliver/grab";     //配送员抢单
    public static final String PICK_UP = BASEURL + "api/users/deliver/pick_up";     //配送员取货
    public static final String SURE_SERVICE = BASEURL + "api/users/deliver/serviced";     //确认服务完成 更改订单收货状态
    public static final String SHIP_ACCOUNT = BASEURL + "api/users/deliver/account";     //配送员账户
    public static final String USER_INCOME = BASEURL + "api/users/deliver/user_income";     //配送员收入
    public static final String NEW_GRAB = BASEURL + "api/users/deliver/new_grab";     //新订单通知
    /**
     * Has the same final segment as WITHDRAW_LOG, but under "deliver/" instead of "honus/".
     */
    public static final String SHIP_WITHDRAW_LOG = BASEURL + "api/users/deliver/withdraw_log";     //提现日志
    public static final String INCOME_DETAIL = BASEURL + "api/users/deliver/detail";     //提成明细
    public static final String SHIP_WITHDRAW_INFO = BASEURL + "api/users/deliver/withdraw_info";     //可提现提成

    public static final String EMBED = BASEURL + " ";

    /********************************************************************************************/
    /**
     * 钱包
     */
    public static final String WALLET_INFO = BASEURL + "api/users/wallet"; //钱包基本信息
    /**
     * WALLET_INFO's "api/users/wallet" prefixes this and every other "wallet/..." constant, such
     * as BANK_LIST, WITHDRAWAL, ADD_CARD, WALLET_USER_QUERY and RED_PRESENT.
     */
    public static final String WALLET_LIST = BASEURL + "api/users/wallet/lists"; //钱包信息列表
    public static final String POCKET_BILL_INFO = BASEURL + "api/users/wallet/bill-info"; //保证金/账单查询
    public static final String PARTNER_ALI_PAY = BASEURL + "api/users/partner/pay-margin"; //支付宝支付/保证金支付
    public static final String PARTNER_QUICK = BASEURL + "api/users/partner/pay-quick"; //快捷支付第一步
    /**
     * Ends in the same "confirm_card_pay" segment as CONFIRM_CARD_PAY, but under "partner/"
     * instead of "hy/".
     */
    public static final String PARTNER_QUICK_PASS = BASEURL + "api/users/partner/confirm_card_pay"; //快捷支付第二步
    public static final String PARTNER_WITHDRAW = BASEURL + "api/users/partner/withdraw"; //提现

    /********************************************************************************************/
    /**
     * 成为支持
     */
    public static final String SUPPORT_CHANGE = BASEURL + "api/users/product/support_change"; //成为支持/提取分润/余额记录首页分润

    /********************************************************************************************/
    /**
     * 首页分类
     */
    public static final String PRODUCT_TYPE = BASEURL + "api/common/product-type";     //所有所有分类
    /**
     * Holds the same string as TRADE. It is also a prefix of TRADE_TYPE_PARTNER and
     * TRADE_TYPE_AREA, which append "-partner" and "-area".
     */
    public static final String TRADE_TYPE = BASEURL + "api/common/trade-type";     //行业分类--商品分类 用户自由选择
    public static final String TRADE_TYPE_PARTNER = BASEURL + "api/common/trade-type-partner";     //行业分类--店铺分类 用户自由选择
    public static final String TRADE_TYPE_AREA = BASEURL + "api/common/trade-type-area";     //所属区域
    /**
     * "partner/shops" does not prefix "partner/shop-list" or "partner/shop-add". They part at the
     * character after "shop".
     */
    public static final String PATNER_SHOPS = BASEURL + "api/users/partner/shops";     //自建店铺
    public static final String PATNER_SHOPS_ING = BASEURL + "api/users/partner/shop-list";     //自建店铺审核中列表--服务商店铺列表
    public static final String PARTNER_SHOP_ADD = BASEURL + "api/users/partner/shop-add";     //自建店铺入驻
    public static final String PARTNER_APPLY = BASEURL + "api/users/partner/apply";     //服务商申请入驻
    public static final String PARTNER_DETAIL = BASEURL + "api/users/partner/detail";     //成为服务商状态信息
    public static final String PARTNER_TIME_STATUS = BASEURL + "api/users/partner/partner-time-status";     //开启时间
    public static final String PARTNER_TIME_BALANCE = BASEURL + "api/users/partner/partner-time-balance";     //服务商执照申请——时间余额
    /**
     * Is a prefix of PARTNER_INCOME_DETAIL, which appends "_detail".
     */
    public static final String INCOME_REWARD = BASEURL + "api/users/partner/income";     //分润
    public static final String INCOME_WITHDRAW_RECORD = BASEURL + "api/users/partner/withdraw_record";     //提现记录
    public static final String PARTNER_ACCOUNT_DETAIL = BASEURL + "api/users/partner/account_detail";     //账户明细
    /**
     * Is a prefix of PARTNER_ACCOUNT_DETAIL, which appends "_detail".
     */
    public static final String PARTNER_ACCOUNT = BASEURL + "api/users/partner/account";     //账户
    public static final String PARTNER_INCOME_DETAIL = BASEURL + "api/users/partner/income_detail";     //分润明细
    /**
     * Starts with PARTNER_ALI_PAY's "partner/pay-margin" and then adds "-status".
     */
    public static final String PARTNER_PAY_STATUS = BASEURL + "api/users/partner/pay-margin-status";     //保证金基本状态

    /********************************************************************************************/
    /**
     * 优惠券
     */
    public static final String VOUCHERS = BASEURL + "api/users/vouchers";     //优惠券

    /********************************************************************************************/
    /**
     * 聊天
     */
    public static final String REPORT = BASEURL + "api/users/users/report";                                //投诉举报
    public static final String GET_CONFIG = BASEURL + "api/users/pay/get_config";                           //获得支付配置
    /**
     * Differs from GET_CONFIG only by the "part_" at the start of the last segment.
     */
    public static final String PART_GET_CONFIG = BASEURL + "api/users/pay/part_get_config";                 //服务商获得支配
    public static final String GET_CONTENT = BASEURL + "api/users/share/get_content";                       //获得分享内容

    /**
     * The chat endpoints share "api/users/im/", except REPORT and COMPLAINT, which sit under
     * "users/users/".
     */
    public static final String FRIENDS = BASEURL + "api/users/im/friend_list";                            //朋友列表
    public static final String APPLY_LIST = BASEURL + "api/users/im/apply_list";                          //申请加好友列表
    public static final String SEARCH_USER = BASEURL + "api/users/im/search_user";                          //搜索用户
    public static final String IM_USER_DETAIL = BASEURL + "api/users/im/user_detail";                          //用户详情
    public static final String FRIEND_REMARKS = BASEURL + "api/users/im/remarks";                          //修改备注
    public static final String COMPLAINT = BASEURL + "api/users/users/complaint";                          //举报用户
    /**
     * 好友动作
     */
    public static final String FRIEND_OPERATION = BASEURL + "api/users/im/apply_operation";

    public static final String APPLY_FRIEND = BASEURL + "api/users/im/add_friend";                          //申请加好友
    public static final String DEL_FRIEND = BASEURL + "api/users/im/user_delete";                          //删除好友
    public static final String TENCENT_USER_SIG = BASEURL + "api/users/im/tencent_user_sig";                          //获取腾讯IM用户签名
    /**
     * Placed with the chat endpoints, but under "wallet/", so WALLET_INFO's prefix covers it.
     */
    public static final String WALLET_USER_QUERY = BASEURL + "api/users/wallet/user_info";                          //钱包查询用户信息
    /**
     * 向好友转入爱基金
     */
    public static final String RED_PRESENT = BASEURL + "api/users/wallet/red_present";                          //向好友转入爱基金

    /********************************************************************************************/
    /**
     * 排序
     */
    public static final String PRODUCT_SUPPORT = BASEURL + "api/users/product/product_support";  //修改商品排序
    /**
     * "api/users/reds/support" falls under RED_LIST's prefix, while PRODUCT_SUPPORT uses
     * "product/".
     */
    public static final String RED_SUPPORT = BASEURL + "api/users/reds/support";                          // 红包详情页支持按钮


    /********************************************************************************************/
    /**
     *  分润界面
     */
    public static final String HONUS_DATA = BASEURL + "api/users/honus/honus_data";                          //分润首页数据

    /**
     * The final segment "account" also appears under "deliver/" and "partner/". The full strings
     * differ only in that group segment.
     */
    public static final String SUPPER_ACCOUNT = BASEURL + "api/users/honus/account";                          //用户账户

    /**
     * Is a prefix of HONUS_DETAIL_LIST, which appends "_detail".
     */
    public static final String HONUS_LIST = BASEURL + "api/users/honus/list";                          //我的下级
    public static final String HONUS_DETAIL_LIST =  BASEURL + "api/users/honus/list_detail";                          //下级的下级
    public static final String HONUS_SECOND_LIST =  BASEURL + "api/users/honus/second_list";                          //超级大红包加入的好友
    public static final String WITHDRAW_LOG =  BASEURL + "api/users/honus/withdraw_log";                          //超级大红包日志

    /**
     * Is a prefix of WITHDRAW_LOG above, since "withdraw_log" begins with "withdraw".
     */
    public static final String SUPPER_WITHDRAW =  BASEURL + "api/users/honus/withdraw";                          //提现
    public static final String SUPPER_CITY =  BASEURL + "api/users/honus/city";                          //区域发展

    /**
     *  酒店接口
     */

    public static final String SEARCH_HOTEL =  BASEURL + "api/users/hotel/search";                          //酒店查询
    /**
     * The hotel endpoints all share "api/users/hotel/".
     */
    public static final String HOTEL_DETAIL =  BASEURL + "api/users/hotel/detail";                          //酒店详情
    public static final String HOTEL_PRODUCT_PLAN =  BASEURL + "api/users/hotel/plan";                          //酒店房型价格计划
    public static final String HOTEL_ORDER_LIST =  BASEURL + "api/users/hotel/order_list";                          //酒店订单列表
    public static final String HOTEL_ORDER_DETAIL =  BASEURL + "api/users/hotel/order_detail";                          //酒店订单详情
    public static final String HOTEL_ORDER_CANCEL =  BASEURL + "api/users/hotel/cancel";                          //酒店订单取消
    /**
     * "api/users/hotel/order" is a prefix of HOTEL_ORDER_LIST and HOTEL_ORDER_DETAIL, which
     * continue it with "_list" and "_detail".
     */
    public static final String HOTEL_ORDER_SUBMIT =  BASEURL + "api/users/hotel/order";                          //酒店订单提交
    public static final String HOTEL_IMG =  BASEURL + "api/users/hotel/hotel_img";                          //酒店图片
}
