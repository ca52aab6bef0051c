/*
 * Turns room rate-plan beans into the strings and amounts shown on the room-plan screen and passed
 * to ordering. The plan's localType picks a tier: 1 uses firstPrice, 2 uses secondPrice, 5 uses
 * threePrice. planPrice and rewardAmount read the tier prices, and the total helpers multiply
 * those by room count and nights. The formatting helpers turn the results into text. Every method
 * is static and stateless, and most treat a null plan as zero or a default label.
 */
package com.valvitec.red.hotel;

import android.content.Context;
import android.text.TextUtils;

import com.valvitec.red.R;
import com.valvitec.red.bean.HotelProductPlanBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 房型方案页辅助：顶栏价、底栏条款/价格/奖励、下单入参换算。
 */
public final class HotelRoomPlanUiHelper {

    private HotelRoomPlanUiHelper() {
    }

    /**
     * Only the first plan is returned. A null room, null list or empty list gives null.
     */
    public static HotelProductPlanBean.RatePlansBean firstRatePlan(HotelProductPlanBean.RoomBean room) {
        if (room == null || room.ratePlans == null || room.ratePlans.isEmpty()) {
            return null;
        }
        return room.ratePlans.get(0);
    }

    /**
     * 条款「是否含早」：使用 {@link HotelProductPlanBean.RatePlansBean#breakfast}，为空时显示无早。
     */
    public static String breakfastLabel(Context ctx, HotelProductPlanBean.RatePlansBean plan) {
        if (plan == null || TextUtils.isEmpty(plan.breakfast)) {
            return ctx.getString(R.string.hotel_room_no_breakfast);
        }
        return plan.breakfast.trim();
    }

    /**
     * 取消政策展示：
     * - {@code type=1}：不可取消，展示 {@link R.string#hotel_room_policy_name_non}
     * - {@code type=2}：限时免费取消，{@link HotelProductPlanBean.CancelRuleBean#freeCancelLatestTime} 经 {@link #formatCancelTimeHm} 转为「HH:mm」后填入 {@link R.string#hotel_room_cancel_same_day_fmt}；时间为空时展示 {@link R.string#hotel_room_policy_name_limited}
     * - 其余：展示规则名称
     */
    public static String cancelLabel(Context ctx, HotelProductPlanBean.CancelRuleBean rule) {
        // A non-numeric type parses to 0 and falls through to the rule name, as any type other
        // than 1 or 2 does.
        if (rule == null || TextUtils.isEmpty(rule.type)) {
            return "";
        }
        int type = parseCancelType(rule.type);
        if (type == 1) {
            return ctx.getString(R.string.hotel_room_policy_name_non);
        }
        if (type == 2) {
            // A free-cancel time such as "18:30:45" becomes "18:30" in the same-day text. If no
            // time is available, the generic limited-cancel label is used instead.
            String latestTime = formatCancelTimeHm(rule.freeCancelLatestTime);
            if (!TextUtils.isEmpty(latestTime)) {
                return ctx.getString(R.string.hotel_room_cancel_same_day_fmt, latestTime);
            }
            return ctx.getString(R.string.hotel_room_policy_name_limited);
        }
        if (!TextUtils.isEmpty(rule.name)) {
            return rule.name.trim();
        }
        return "";
    }

    /** 条款行：早餐 | 取消政策 */
    public static String conditionLine(Context ctx, HotelProductPlanBean.RatePlansBean plan) {
        String left = breakfastLabel(ctx, plan);
        // A null plan still yields the no-breakfast label. Its cancel part is empty, so no " | "
        // separator is added.
        String right = cancelLabel(ctx, plan != null ? plan.cancelRule : null);
        if (TextUtils.isEmpty(right)) {
            return left;
        }
        return left + " | " + right;
    }

    /** 顶栏价：优先 firstPrice，再 averagePrice/pricePerDay */
    public static double startingPrice(HotelProductPlanBean.RatePlansBean plan) {
        if (plan == null) {
            return 0;
        }
        // A positive firstPrice wins. Otherwise averagePrice, or else pricePerDay, is parsed from
        // text, so "1,280" gives 1280 and an unparsable value gives 0.
        if (plan.firstPrice > 0) {
            return plan.firstPrice;
        }
        String s = firstNonEmpty(plan.averagePrice, plan.pricePerDay);
        return parsePriceNumber(s);
    }

    /** 当前分档对应单价 */
    public static double planPrice(HotelProductPlanBean.RatePlansBean plan) {
        if (plan == null) {
            return 0;
        }

        // Only tier 1 falls back to startingPrice. Tiers 2 and 5 give 0 when their price is
        // missing, as does any other localType, including 0.
        switch (plan.localType) {
            case 1:
                return plan.firstPrice > 0 ? plan.firstPrice : startingPrice(plan);
            case 2:
                return plan.secondPrice > 0 ? plan.secondPrice : 0;
            case 5:
                return plan.threePrice > 0 ? plan.threePrice : 0;
            default:
                return 0;
        }
    }

    /** firstPrice/secondPrice/threePrice × 倍率 */
    public static double rewardAmount(HotelProductPlanBean.RatePlansBean plan) {
        // Without a positive firstPrice, no multiplier is applied and the tier price is returned
        // as is. With firstPrice 300, localType 2 and secondPrice 120, the reward is 120 × 2 =
        // 240.
        if (plan == null || plan.firstPrice <= 0) {
            return planPrice(plan);
        }
        switch (plan.localType) {
            case 1:
                return plan.firstPrice;
            case 2:
                return plan.secondPrice * 2;
            case 5:
                return plan.threePrice * 5;
            default:
                return 0;
        }
    }

    /** 金额展示：整数不带小数，否则保留两位小数 */
    public static String formatMoney(double amount) {
        // Zero and negative amounts, not just missing ones, display as "0".
        if (amount <= 0) {
            return "0";
        }
        // The tolerance of 0.001 treats 99.9996 as whole and shows "100", while 99.5 shows
        // "99.50".
        if (Math.abs(amount - Math.rint(amount)) < 0.001) {
            return String.format(Locale.CHINA, "%.0f", amount);
        }
        return String.format(Locale.CHINA, "%.2f", amount);
    }

    public static String bookButtonText(Context ctx, HotelProductPlanBean.RatePlansBean plan) {
        if (plan == null) {
            return ctx.getString(R.string.hotel_room_plan_btn_full);
        }

        // localType 1 and any unrecognised tier share the full-price label.
        switch (plan.localType) {
            case 2:
                return ctx.getString(R.string.hotel_room_plan_btn_2x);
            case 5:
                return ctx.getString(R.string.hotel_room_plan_btn_5x);
            default:
                return ctx.getString(R.string.hotel_room_plan_btn_full);
        }
    }

    /** 由房型与当前选中方案拼出只含该方案的 {@link HotelProductPlanBean.RoomBean} */
    public static HotelProductPlanBean.RoomBean buildNavRoomBean(
            HotelProductPlanBean.RoomBean r,
            HotelProductPlanBean.RatePlansBean plan) {
        // r must be non-null. Pictures and facilities are assigned as references, not copied, so
        // the new bean shares them with r. The plan is added even when it is null.
        HotelProductPlanBean.RoomBean n = new HotelProductPlanBean.RoomBean();
        n.roomId = r.roomId;
        n.roomName = r.roomName;
        n.useableArea = r.useableArea;
        n.capacity = r.capacity;
        n.floor = r.floor;
        n.bedType = r.bedType;
        n.windowType = r.windowType;
        n.pictures = r.pictures;
        n.facilities = r.facilities;
        n.ratePlans = new ArrayList<>();
        n.ratePlans.add(plan);
        return n;
    }

    public static boolean isPlanRate(HotelProductPlanBean.RatePlansBean plan) {
        return plan != null && plan.localType > 0;
    }

    /** 下单金额类型：localType=5 → 3，其余正值原样返回，否则为 1 */
    public static int orderAmountType(HotelProductPlanBean.RatePlansBean plan) {
        // localType 1 gives 1, 2 gives 2 and 5 gives 3. Any other positive value is passed through
        // unchanged.
        if (plan == null || plan.localType <= 0) {
            return 1;
        }
        return plan.localType == 5 ? 3 : plan.localType;
    }

    /** 方案价 × 间数 × 晚数 */
    public static double totalPlanPrice(
            HotelProductPlanBean.RatePlansBean plan,
            int reserved,
            int rc,
            int n) {
        // The result is 0 whenever the price, the room count or the night count is not positive.
        // Otherwise a price of 120 for 2 rooms and 3 nights gives 720.
        double p = planPrice(plan);
        if (p <= 0 || rc <= 0 || n <= 0) {
            return 0;
        }
        return p * rc * n;
    }

    /**
     * 奖励额度 = {@link #rewardAmount} × 间数 × 晚数。
     */
    public static double totalReward(
            HotelProductPlanBean.RatePlansBean plan,
            int reserved,
            int rc,
            int n) {
        // With a reward of 240 per room-night, 2 rooms and 3 nights give 1440. Any non-positive
        // factor gives 0.
        double rw = rewardAmount(plan);
        if (rw <= 0 || rc <= 0 || n <= 0) {
            return 0;
        }
        return rw * rc * n;
    }

    /** 金额两位小数 */
    public static String formatMoneyDecimal(double amount) {
        // Unlike formatMoney, this always shows two decimals, so 240 becomes "240.00".
        if (amount <= 0) {
            return "0.00";
        }
        return String.format(Locale.CHINA, "%.2f", amount);
    }

    /**
     * 奖励说明文案：合计奖励额度、单间夜奖励、间数、晚数。
     */
    public static String rewardDetailLine(
            Context ctx,
            HotelProductPlanBean.RatePlansBean plan,
            int reserved,
            int rc,
            int n) {
        // The total uses two-decimal formatting and the unit reward uses formatMoney. They fill
        // the format string in the order total, unit, rooms, nights.
        double totalReward = totalReward(plan, reserved, rc, n);
        double unitReward = rewardAmount(plan);
        return ctx.getString(
                R.string.hotel_room_reward_detail_fmt,
                formatMoneyDecimal(totalReward),
                formatMoney(unitReward),
                rc,
                n);
    }

    private static int parseCancelType(String raw) {
        // cancelLabel has already rejected a null or empty raw before calling this.
        try {
            return Integer.parseInt(raw.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String formatCancelTimeHm(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        String t = raw.trim();
        // Patterns are tried in order with strict parsing, and the first that parses is
        // reformatted as HH:mm. So "18:30:45" gives "18:30".
        String[] patterns = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "HH:mm:ss",
                "HH:mm"
        };
        for (String p : patterns) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(p, Locale.CHINA);
                in.setLenient(false);
                Date d = in.parse(t);
                if (d != null) {
                    SimpleDateFormat out = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    return out.format(d);
                }
            } catch (ParseException ignored) {
                // 尝试下一种格式
            }
        }

        // When no pattern parses, the text after the last space is kept. It is cut to five
        // characters only if its third character is a colon. Otherwise it is returned as is.
        int p = t.lastIndexOf(' ');
        if (p >= 0 && (p + 1) < t.length()) {
            t = t.substring(p + 1);
        }
        if (t.length() >= 5 && t.charAt(2) == ':') {
            return t.substring(0, 5);
        }
        return t;
    }

    private static double parsePriceNumber(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        // Commas are removed as thousands separators, so "1,280.5" parses to 1280.5. Anything
        // still unparsable gives 0.
        String t = s.trim().replace(",", "");
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String firstNonEmpty(String a, String b) {
        if (!TextUtils.isEmpty(a)) {
            return a.trim();
        }
        if (!TextUtils.isEmpty(b)) {
            return b.trim();
        }
        return "";
    }
}
