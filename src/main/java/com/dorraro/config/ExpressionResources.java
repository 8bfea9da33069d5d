/*
 * Holds the drawable and string resource ids for chat expressions and quick phrases, and converts
 * between three ways of naming one expression: the small button image shown in a picker, the full
 * expression image, and an integer code. getExpressionForButton turns a button id into an image
 * id, getExpressionCode turns an image id into a code, and getExpressionIcon turns a code back
 * into an image id, so the three can be chained, and each returns 0 when nothing matches. The
 * quick-phrase list is a shared static cache of 15 strings that getLanguages builds from the
 * gender reported by MessageManager. It builds them first while the class loads, and again when
 * that gender changes or when the cached strings were built without an app context.
 * getInteractiveProPath and getInteractiveProAnim map a command number from 1 to 6 to a path
 * drawable or an animation drawable.
 */
package com.dorraro.config;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

/**
 * Class that provide all common resources or string for local usage.
 */
public class ExpressionResources {

    // 表情名称
    //haha
    public static final String HAHA_NAME = "HAHA";
    public static final int HAHA_ID      = 0;
    //fox
    public static final String FOX_NAME = "FOX";
    public static final int FOX_ID      = 1;
    //Rabbit
    public static final String RABBIT_NAME = "RABBIT";
    public static final int RABBIT_ID      = 2;

    public static final int ITEM_WIDTH    = 38;
    public static final int ITEM_HEIGHT   = 38;
    public static final int PANEL_HEIGHT  = 94;
    public static final int ITEM_SPACING  = 30;

    /**
     * This is null until getLanguages() fills it. It is rebuilt when the gender changes or when it
     * was built while no context was available. Because
     * the field is public and non-final, anything that sets it back to null forces a rebuild.
     */
    public static String[] cachedLanguages = null;

    // Gender that cachedLanguages was built for. No initializer, so the static block cannot be undone.
    private static String cachedGender;

    /**
     * 表情按钮资源
     */
    public static final int[] expressionButtonIcons = { R.drawable.expression_button1, R.drawable.expression_button2,
            R.drawable.expression_button3, R.drawable.expression_button4, R.drawable.expression_button5,
            R.drawable.expression_button6, R.drawable.expression_button7, R.drawable.expression_button8,
            R.drawable.expression_button9, R.drawable.expression_button10, R.drawable.expression_button11,
            R.drawable.expression_button12, R.drawable.expression_button13, R.drawable.expression_button14,
            R.drawable.expression_button15, R.drawable.expression_button16, R.drawable.expression_button17,
            R.drawable.expression_button18, R.drawable.expression_button19, R.drawable.expression_button20,
            R.drawable.expression_button21, R.drawable.expression_button22, R.drawable.expression_button23,
            R.drawable.expression_button24, R.drawable.expression_button25, R.drawable.expression_button26,
            R.drawable.expression_button27 };

    /**
     * 表情资源
     */
    public static final int[] expressionIcons = { R.drawable.expression1, R.drawable.expression2,
            R.drawable.expression3, R.drawable.expression4, R.drawable.expression5, R.drawable.expression6,
            R.drawable.expression7, R.drawable.expression8, R.drawable.expression9, R.drawable.expression10,
            R.drawable.expression11, R.drawable.expression12, R.drawable.expression13, R.drawable.expression14,
            R.drawable.expression15, R.drawable.expression16, R.drawable.expression17, R.drawable.expression18,
            R.drawable.expression19, R.drawable.expression20, R.drawable.expression21, R.drawable.expression22,
            R.drawable.expression23, R.drawable.expression24, R.drawable.expression25, R.drawable.expression26,
            R.drawable.expression27 };

    // 类加载时预先生成常用语
    static {
        // Static field initializers and static blocks run in textual order, so this call runs
        // after cachedLanguages is set to null and after the first two icon arrays are filled, but
        // before the m-series and happybaby arrays below are assigned. getLanguages reads none of
        // those arrays, so this order works now. Any code added to getLanguages or buildLanguages
        // that reads expressionMIcons or the happybaby arrays would find them still null on this
        // first call. Because the null initializer of cachedLanguages comes before this block, the
        // array stored here is not overwritten later during class loading.
        getLanguages();
    }

    /**
     * m 系列表情按钮资源
     */
    public static final int[] expressionMButtonIcons = { R.drawable.expression_m_button1,
            R.drawable.expression_m_button2, R.drawable.expression_m_button3, R.drawable.expression_m_button4,
            R.drawable.expression_m_button5, R.drawable.expression_m_button6, R.drawable.expression_m_button7,
            R.drawable.expression_m_button8, R.drawable.expression_m_button9, R.drawable.expression_m_button10,
            R.drawable.expression_m_button11 };

    /**
     * m 系列表情资源
     */
    public static final int[] expressionMIcons = { R.drawable.expression_m1, R.drawable.expression_m2,
            R.drawable.expression_m3, R.drawable.expression_m4, R.drawable.expression_m5, R.drawable.expression_m6,
            R.drawable.expression_m7, R.drawable.expression_m8, R.drawable.expression_m9, R.drawable.expression_m10,
            R.drawable.expression_m11 };

    /**
     * 欢乐宝贝表情按钮资源
     */
    public static final int[] happybabyButtonIcons = { R.drawable.happybaby_b_button1, R.drawable.happybaby_b_button2,
            R.drawable.happybaby_b_button3, R.drawable.happybaby_b_button4, R.drawable.happybaby_b_button5,
            R.drawable.happybaby_b_button6, R.drawable.happybaby_b_button7, R.drawable.happybaby_b_button8,
            R.drawable.happybaby_b_button9, R.drawable.happybaby_b_button10, R.drawable.happybaby_b_button11,
            R.drawable.happybaby_b_button12, R.drawable.happybaby_b_button13, R.drawable.happybaby_b_button14,
            R.drawable.happybaby_b_button15, R.drawable.happybaby_b_button16, R.drawable.happybaby_b_button17,
            R.drawable.happybaby_b_button18, R.drawable.happybaby_b_button19, R.drawable.happybaby_b_button20,
            R.drawable.happybaby_b_button21, R.drawable.happybaby_b_button22, R.drawable.happybaby_b_button23,
            R.drawable.happybaby_b_button24, R.drawable.happybaby_b_button25, R.drawable.happybaby_b_button26,
            R.drawable.happybaby_b_button27, R.drawable.happybaby_b_button28, R.drawable.happybaby_b_button29,
            R.drawable.happybaby_b_button30, R.drawable.happybaby_b_button31 };

    /**
     * 欢乐宝贝表情资源
     */
    public static final int[] happybabyIcons = { R.drawable.happybaby1, R.drawable.happybaby2, R.drawable.happybaby3,
            R.drawable.happybaby4, R.drawable.happybaby5, R.drawable.happybaby6, R.drawable.happybaby7,
            R.drawable.happybaby8, R.drawable.happybaby9, R.drawable.happybaby10, R.drawable.happybaby11,
            R.drawable.happybaby12, R.drawable.happybaby13, R.drawable.happybaby14, R.drawable.happybaby15,
            R.drawable.happybaby16, R.drawable.happybaby17, R.drawable.happybaby18, R.drawable.happybaby19,
            R.drawable.happybaby20, R.drawable.happybaby21, R.drawable.happybaby22, R.drawable.happybaby23,
            R.drawable.happybaby24, R.drawable.happybaby25, R.drawable.happybaby26, R.drawable.happybaby27,
            R.drawable.happybaby28, R.drawable.happybaby29, R.drawable.happybaby30, R.drawable.happybaby31 };

    /**
     * 获取常用语（首次调用时生成并缓存）
     */
    public static String[] getLanguages() {
        // The gender is read again on every call, not just when building. That is how a gender
        // switch takes effect without any caller clearing the cache.
        String gender = MessageManager.getInstance().getGender();
        // This is a null-aware comparison. When the current gender is null, the cache is stale
        // only if it was built for a non-null gender. Otherwise equals decides, which also counts
        // a previous null as a change. Examples: cached "0" and current null give true, both null
        // give false, cached "1" and current "0" give true.
        boolean genderChanged = gender == null ? cachedGender != null : !gender.equals(cachedGender);
        // On the first call cachedLanguages is null, and the short-circuit || keeps index 0 from
        // being read on a null array. After that the array always has 15 slots. Entry 0 is the
        // only one tested, because a build with no context leaves every entry null, so a null
        // first entry shows the strings were never loaded.
        if (cachedLanguages == null || cachedLanguages[0] == null || genderChanged) {
            // cachedGender takes the value read above, before the build, so the next call compares
            // against the gender that caused this rebuild.
            cachedGender = gender;
            // The array is replaced as a whole rather than edited in place. A caller still holding
            // the earlier array keeps the earlier phrases and does not see the new set.
            cachedLanguages = buildLanguages();
        }
        // The cached array itself is returned, not a copy. A caller that writes into it changes
        // what every later caller gets, until the next rebuild replaces the array.
        return cachedLanguages;
    }

    /**
     * Builds a new 15-entry array of phrase strings, one per common_language resource, and chooses
     * the woman or man set. It does no caching; being private, it is reached here only through
     * getLanguages, which decides whether to keep the result.
     */
    private static String[] buildLanguages() {
        // The length 15 matches the fifteen assignments in each branch below. Adding a phrase
        // means growing this size and adding one line to both branches, or the new index goes out
        // of bounds.
        String[] result = new String[15];
        // The gender is read each time the list is built. Only the exact string "1" selects
        // the woman phrase set. Any other value, including null or "0", falls through to the man
        // set.
        String roomModleGender = MessageManager.getInstance().getGender();
        // Calling equals on the literal instead of on the gender keeps a null gender from throwing
        // a NullPointerException.
        if ("1".equals(roomModleGender)) {
            // An entry here can be null if LanveriaApp has no context at the moment of building. That
            // happens if the class loads before the context is set. getLanguages() then rebuilds
            // the array on a later call.
            result[0] = getStringResource(R.string.common_language_1_woman);
            // In both branches index i holds resource number i + 1. For example, result[1] is
            // common_language_2 whichever set is chosen, so a position names the same phrase slot
            // for either gender.
            result[1] = getStringResource(R.string.common_language_2_woman);
            result[2] = getStringResource(R.string.common_language_3_woman);
            result[3] = getStringResource(R.string.common_language_4_woman);
            result[4] = getStringResource(R.string.common_language_5_woman);
            result[5] = getStringResource(R.string.common_language_6_woman);
            result[6] = getStringResource(R.string.common_language_7_woman);
            result[7] = getStringResource(R.string.common_language_8_woman);
            result[8] = getStringResource(R.string.common_language_9_woman);
            result[9] = getStringResource(R.string.common_language_10_woman);
            result[10] = getStringResource(R.string.common_language_11_woman);
            result[11] = getStringResource(R.string.common_language_12_woman);
            result[12] = getStringResource(R.string.common_language_13_woman);
            result[13] = getStringResource(R.string.common_language_14_woman);
            result[14] = getStringResource(R.string.common_language_15_woman);
        } else {
            // The man set keeps the same order as the woman set, entry for entry, so switching
            // gender replaces each phrase in its own slot.
            result[0] = getStringResource(R.string.common_language_1_man);
            result[1] = getStringResource(R.string.common_language_2_man);
            result[2] = getStringResource(R.string.common_language_3_man);
            result[3] = getStringResource(R.string.common_language_4_man);
            result[4] = getStringResource(R.string.common_language_5_man);
            result[5] = getStringResource(R.string.common_language_6_man);
            result[6] = getStringResource(R.string.common_language_7_man);
            result[7] = getStringResource(R.string.common_language_8_man);
            result[8] = getStringResource(R.string.common_language_9_man);
            result[9] = getStringResource(R.string.common_language_10_man);
            result[10] = getStringResource(R.string.common_language_11_man);
            result[11] = getStringResource(R.string.common_language_12_man);
            result[12] = getStringResource(R.string.common_language_13_man);
            result[13] = getStringResource(R.string.common_language_14_man);
            result[14] = getStringResource(R.string.common_language_15_man);
        }
        // Entries are null here if the context was missing while they were read. getLanguages
        // treats a null first entry as a reason to build again.
        return result;
    }

    /**
     * Method to get the string from the resource id.
     * 
     * @param strId String resource id
     * @return String
     */
    public static String getStringResource(int strId) {
        // The context is fetched twice, once for the test and once for the lookup. A missing
        // context gives null instead of an exception, and getLanguages detects that null. With a
        // context present, Android's Resources.getString throws Resources.NotFoundException for an
        // id that has no string.
        return LanveriaApp.getContext() != null ? LanveriaApp.getContext().getResources().getString(strId) : null;
    }

    /**
     * 根据提供的表情code获取表情资源.
     * 
     * @param expressionCode The code of the expression.
     * @return The icon of the expression.
     */
    public static int getExpressionIcon(int expressionCode) {
        // 0 stays the result for any code without a matching case, and for code 27. 0 is not a
        // valid Android resource id, so callers can read it as "no icon".
        int icon = 0;
        switch (expressionCode) {
            // Codes 0 to 26 index expressionIcons directly, so code n gives expression(n + 1). For
            // example, code 4 gives expressionIcons[4], which is expression5.
            case 0:
                icon = ExpressionResources.expressionIcons[0];
                break;
            case 1:
                icon = ExpressionResources.expressionIcons[1];
                break;
            case 2:
                icon = ExpressionResources.expressionIcons[2];
                break;
            case 3:
                icon = ExpressionResources.expressionIcons[3];
                break;
            case 4:
                icon = ExpressionResources.expressionIcons[4];
                break;
            case 5:
                icon = ExpressionResources.expressionIcons[5];
                break;
            case 6:
                icon = ExpressionResources.expressionIcons[6];
                break;
            case 7:
                icon = ExpressionResources.expressionIcons[7];
                break;
            case 8:
                icon = ExpressionResources.expressionIcons[8];
                break;
            case 9:
                icon = ExpressionResources.expressionIcons[9];
                break;
            case 10:
                icon = ExpressionResources.expressionIcons[10];
                break;
            case 11:
                icon = ExpressionResources.expressionIcons[11];
                break;
            case 12:
                icon = ExpressionResources.expressionIcons[12];
                break;
            case 13:
                icon = ExpressionResources.expressionIcons[13];
                break;
            case 14:
                icon = ExpressionResources.expressionIcons[14];
                break;
            case 15:
                icon = ExpressionResources.expressionIcons[15];
                break;
            case 16:
                icon = ExpressionResources.expressionIcons[16];
                break;
            case 17:
                icon = ExpressionResources.expressionIcons[17];
                break;
            case 18:
                icon = ExpressionResources.expressionIcons[18];
                break;
            case 19:
                icon = ExpressionResources.expressionIcons[19];
                break;
            case 20:
                icon = ExpressionResources.expressionIcons[20];
                break;
            case 21:
                icon = ExpressionResources.expressionIcons[21];
                break;
            case 22:
                icon = ExpressionResources.expressionIcons[22];
                break;
            case 23:
                icon = ExpressionResources.expressionIcons[23];
                break;
            case 24:
                icon = ExpressionResources.expressionIcons[24];
                break;
            case 25:
                icon = ExpressionResources.expressionIcons[25];
                break;
            case 26:
                icon = ExpressionResources.expressionIcons[26];
                break;
            case 27:
                // expressionIcons holds 27 entries, indices 0 to 26, so the test 27 < 27 is false
                // and this case returns 0. The guard avoids an ArrayIndexOutOfBoundsException, and
                // it would return a real icon only if a 28th entry were added to the array.
                icon = 27 < ExpressionResources.expressionIcons.length ? ExpressionResources.expressionIcons[27] : 0;
                break;
            case 30:
                // Code 30, not 230, selects happybaby30 at index 29. getExpressionCode maps
                // happybaby30 back to 30, so the two stay consistent, while code 230 has no case
                // and returns 0.
                icon = ExpressionResources.happybabyIcons[30 - 1];
                break;
            case 101:
                // M-series codes start at 101. The code subtracts 100 and then 1 for zero-based
                // indexing, so 101 gives index 0 (expression_m1) and 111 gives index 10
                // (expression_m11).
                icon = ExpressionResources.expressionMIcons[101 - 1 - 100];
                break;
            case 102:
                icon = ExpressionResources.expressionMIcons[102 - 1 - 100];
                break;
            case 103:
                icon = ExpressionResources.expressionMIcons[103 - 1 - 100];
                break;
            case 104:
                icon = ExpressionResources.expressionMIcons[104 - 1 - 100];
                break;
            case 105:
                icon = ExpressionResources.expressionMIcons[105 - 1 - 100];
                break;
            case 106:
                icon = ExpressionResources.expressionMIcons[106 - 1 - 100];
                break;
            case 107:
                icon = ExpressionResources.expressionMIcons[107 - 1 - 100];
                break;
            case 108:
                icon = ExpressionResources.expressionMIcons[108 - 1 - 100];
                break;
            case 109:
                icon = ExpressionResources.expressionMIcons[109 - 1 - 100];
                break;
            case 110:
                icon = ExpressionResources.expressionMIcons[110 - 1 - 100];
               break;
            case 111:
                // 111 is the highest m code. 112 would compute index 11, one past the 11 entries,
                // but it has no case and falls through to default.
                icon = ExpressionResources.expressionMIcons[111 - 1 - 100];
                break;
            case 201:// 欢乐宝贝
                // Happybaby codes follow the m-series rule with a base of 200: 201 gives index 0
                // (happybaby1) and 229 gives index 28 (happybaby29).
                icon = ExpressionResources.happybabyIcons[201 - 1 - 200];
                break;
            case 202:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[202 - 1 - 200];
                break;
            case 203:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[203 - 1 - 200];
                break;
            case 204:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[204 - 1 - 200];
                break;
            case 205:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[205 - 1 - 200];
                break;
            case 206:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[206 - 1 - 200];
                break;
            case 207:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[207 - 1 - 200];
                break;
            case 208:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[208 - 1 - 200];
                break;
            case 209:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[209 - 1 - 200];
                break;
            case 210:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[210 - 1 - 200];
                break;
            case 211:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[211 - 1 - 200];
                break;
            case 212:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[212 - 1 - 200];
                break;
            case 213:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[213 - 1 - 200];
                break;
            case 214:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[214 - 1 - 200];
                break;
            case 215:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[215 - 1 - 200];
                break;
            case 216:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[216 - 1 - 200];
                break;
            case 217:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[217 - 1 - 200];
                break;
            case 218:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[218 - 1 - 200];
                break;
            case 219:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[219 - 1 - 200];
                break;
            case 220:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[220 - 1 - 200];
                break;
            case 221:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[221 - 1 - 200];
                break;
            case 222:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[222 - 1 - 200];
                break;
            case 223:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[223 - 1 - 200];
                break;
            case 224:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[224 - 1 - 200];
                break;
            case 225:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[225 - 1 - 200];
                break;
            case 226:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[226 - 1 - 200];
                break;
            case 227:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[227 - 1 - 200];
                break;
            case 228:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[228 - 1 - 200];
                break;
            case 229:// 欢乐宝贝
                icon = ExpressionResources.happybabyIcons[229 - 1 - 200];
                break;
            case 231:// 欢乐宝贝
                // 231 gives index 30, which is happybaby31, the last of the 31 entries. Together
                // with code 30 above, every happybaby image has a code.
                icon = ExpressionResources.happybabyIcons[231 - 1 - 200];
                break;
            default:
                // Any other code falls through here and leaves icon at 0. That includes negatives,
                // 28, 29, 100, 200 and 230.
                break;
        }
        return icon;
    }

    /**
     * 根据表情资源获取相应的表情code.
     * 
     * @param expressionIcon The icon of the expression.
     * @return The code of the expression.
     */
    public static int getExpressionCode(int expressionIcon) {
        // Starting at 0 means an id with no match returns the same code as expressionIcons[0].
        // From the result alone, a caller cannot tell the first expression from no match.
        int expressionCode = 0;
        // The chain compares resource ids one by one and stops at the first equal one. The first
        // 27 tests read expressionIcons, and the later tests name R.drawable constants directly,
        // but both compare against the same ids the arrays were built from.
        if (expressionIcon == ExpressionResources.expressionIcons[0]) {
            expressionCode = 0;
        } else if (expressionIcon == ExpressionResources.expressionIcons[1]) {
            expressionCode = 1;
        } else if (expressionIcon == ExpressionResources.expressionIcons[2]) {
            expressionCode = 2;
        } else if (expressionIcon == ExpressionResources.expressionIcons[3]) {
            expressionCode = 3;
        } else if (expressionIcon == ExpressionResources.expressionIcons[4]) {
            expressionCode = 4;
        } else if (expressionIcon == ExpressionResources.expressionIcons[5]) {
            expressionCode = 5;
        } else if (expressionIcon == ExpressionResources.expressionIcons[6]) {
            expressionCode = 6;
        } else if (expressionIcon == ExpressionResources.expressionIcons[7]) {
            expressionCode = 7;
        } else if (expressionIcon == ExpressionResources.expressionIcons[8]) {
            expressionCode = 8;
        } else if (expressionIcon == ExpressionResources.expressionIcons[9]) {
            expressionCode = 9;
        } else if (expressionIcon == ExpressionResources.expressionIcons[10]) {
            expressionCode = 10;
        } else if (expressionIcon == ExpressionResources.expressionIcons[11]) {
            expressionCode = 11;
        } else if (expressionIcon == ExpressionResources.expressionIcons[12]) {
            expressionCode = 12;
        } else if (expressionIcon == ExpressionResources.expressionIcons[13]) {
            expressionCode = 13;
        } else if (expressionIcon == ExpressionResources.expressionIcons[14]) {
            expressionCode = 14;
        } else if (expressionIcon == ExpressionResources.expressionIcons[15]) {
            expressionCode = 15;
        } else if (expressionIcon == ExpressionResources.expressionIcons[16]) {
            expressionCode = 16;
        } else if (expressionIcon == ExpressionResources.expressionIcons[17]) {
            expressionCode = 17;
        } else if (expressionIcon == ExpressionResources.expressionIcons[18]) {
            expressionCode = 18;
        } else if (expressionIcon == ExpressionResources.expressionIcons[19]) {
            expressionCode = 19;
        } else if (expressionIcon == ExpressionResources.expressionIcons[20]) {
            expressionCode = 20;
        } else if (expressionIcon == ExpressionResources.expressionIcons[21]) {
            expressionCode = 21;
        } else if (expressionIcon == ExpressionResources.expressionIcons[22]) {
            expressionCode = 22;
        } else if (expressionIcon == ExpressionResources.expressionIcons[23]) {
            expressionCode = 23;
        } else if (expressionIcon == ExpressionResources.expressionIcons[24]) {
            expressionCode = 24;
        } else if (expressionIcon == ExpressionResources.expressionIcons[25]) {
            expressionCode = 25;
        } else if (expressionIcon == ExpressionResources.expressionIcons[26]) {
            // Index 26 is expression27, the last base image. It maps to 26, which
            // getExpressionIcon turns back into expression27.
            expressionCode = 26;
        } else if (expressionIcon == R.drawable.expression_m1) {
            expressionCode = 101;
        } else if (expressionIcon == R.drawable.expression_m2) {
            expressionCode = 102;
        } else if (expressionIcon == R.drawable.expression_m3) {
            expressionCode = 103;
        } else if (expressionIcon == R.drawable.expression_m4) {
            expressionCode = 104;
        } else if (expressionIcon == R.drawable.expression_m5) {
            expressionCode = 105;
        } else if (expressionIcon == R.drawable.expression_m6) {
            expressionCode = 106;
        } else if (expressionIcon == R.drawable.expression_m7) {
            expressionCode = 107;
        } else if (expressionIcon == R.drawable.expression_m8) {
            expressionCode = 108;
        } else if (expressionIcon == R.drawable.expression_m9) {
            expressionCode = 109;
        } else if (expressionIcon == R.drawable.expression_m10) {
           expressionCode = 110;
       } else if (expressionIcon == R.drawable.expression_m11) {
           expressionCode = 111;
       }
        else if (expressionIcon == R.drawable.happybaby1) {// 欢乐宝贝
            // happybaby1 to happybaby29 map to 201 to 229, the reverse of the "code − 201"
            // indexing in getExpressionIcon.
            expressionCode = 201;
        } else if (expressionIcon == R.drawable.happybaby2) {// 欢乐宝贝
            expressionCode = 202;
        } else if (expressionIcon == R.drawable.happybaby3) {// 欢乐宝贝
            expressionCode = 203;
        } else if (expressionIcon == R.drawable.happybaby4) {// 欢乐宝贝
            expressionCode = 204;
        } else if (expressionIcon == R.drawable.happybaby5) {// 欢乐宝贝
            expressionCode = 205;
        } else if (expressionIcon == R.drawable.happybaby6) {// 欢乐宝贝
            expressionCode = 206;
        } else if (expressionIcon == R.drawable.happybaby7) {// 欢乐宝贝
            expressionCode = 207;
        } else if (expressionIcon == R.drawable.happybaby8) {// 欢乐宝贝
            expressionCode = 208;
        } else if (expressionIcon == R.drawable.happybaby9) {// 欢乐宝贝
            expressionCode = 209;
        } else if (expressionIcon == R.drawable.happybaby10) {// 欢乐宝贝
            expressionCode = 210;
        } else if (expressionIcon == R.drawable.happybaby11) {// 欢乐宝贝
            expressionCode = 211;
        } else if (expressionIcon == R.drawable.happybaby12) {// 欢乐宝贝
            expressionCode = 212;
        } else if (expressionIcon == R.drawable.happybaby13) {// 欢乐宝贝
            expressionCode = 213;
        } else if (expressionIcon == R.drawable.happybaby14) {// 欢乐宝贝
            expressionCode = 214;
        } else if (expressionIcon == R.drawable.happybaby15) {// 欢乐宝贝
            expressionCode = 215;
        } else if (expressionIcon == R.drawable.happybaby16) {// 欢乐宝贝
            expressionCode = 216;
        } else if (expressionIcon == R.drawable.happybaby17) {// 欢乐宝贝
            expressionCode = 217;
        } else if (expressionIcon == R.drawable.happybaby18) {// 欢乐宝贝
            expressionCode = 218;
        } else if (expressionIcon == R.drawable.happybaby19) {// 欢乐宝贝
            expressionCode = 219;
        } else if (expressionIcon == R.drawable.happybaby20) {// 欢乐宝贝
            expressionCode = 220;
        } else if (expressionIcon == R.drawable.happybaby21) {// 欢乐宝贝
            expressionCode = 221;
        } else if (expressionIcon == R.drawable.happybaby22) {// 欢乐宝贝
            expressionCode = 222;
        } else if (expressionIcon == R.drawable.happybaby23) {// 欢乐宝贝
            expressionCode = 223;
        } else if (expressionIcon == R.drawable.happybaby24) {// 欢乐宝贝
            expressionCode = 224;
        } else if (expressionIcon == R.drawable.happybaby25) {// 欢乐宝贝
            expressionCode = 225;
        } else if (expressionIcon == R.drawable.happybaby26) {// 欢乐宝贝
            expressionCode = 226;
        } else if (expressionIcon == R.drawable.happybaby27) {// 欢乐宝贝
            expressionCode = 227;
        } else if (expressionIcon == R.drawable.happybaby28) {// 欢乐宝贝
            expressionCode = 228;
        } else if (expressionIcon == R.drawable.happybaby29) {// 欢乐宝贝
            expressionCode = 229;
        } else if (expressionIcon == R.drawable.happybaby30) {
            expressionCode = 30;
        } else if (expressionIcon == R.drawable.happybaby31) {
           // happybaby31 goes back to the pattern as 231, which matches case 231 in
           // getExpressionIcon.
           expressionCode = 231;
       }
        return expressionCode;
    }

    /**
     * 根据表情按钮资源获取相应的表情资源.
     * 
     * @param expressionButtonIcon The button icon of the expression.
     * @return The icon of the expression.
     */
    public static int getExpressionForButton(int expressionButtonIcon) {
        // A button id maps to the image with the same number in the same series, and 0 means the
        // id is not a known button. Round-trip example: happybaby_b_button30 gives happybaby30
        // here, getExpressionCode turns that into 30, and getExpressionIcon reads
        // happybabyIcons[29], which is happybaby30 again.
        int expressionIcon = 0;
        // expressionButtonIcons[i] maps to expression(i + 1), so index 0 gives expression1 and
        // index 26 gives expression27. The button arrays and image arrays share this one-based
        // numbering.
        if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[0]) {
            expressionIcon = R.drawable.expression1;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[1]) {
            expressionIcon = R.drawable.expression2;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[2]) {
            expressionIcon = R.drawable.expression3;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[3]) {
            expressionIcon = R.drawable.expression4;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[4]) {
            expressionIcon = R.drawable.expression5;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[5]) {
            expressionIcon = R.drawable.expression6;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[6]) {
            expressionIcon = R.drawable.expression7;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[7]) {
            expressionIcon = R.drawable.expression8;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[8]) {
            expressionIcon = R.drawable.expression9;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[9]) {
            expressionIcon = R.drawable.expression10;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[10]) {
            expressionIcon = R.drawable.expression11;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[11]) {
            expressionIcon = R.drawable.expression12;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[12]) {
            expressionIcon = R.drawable.expression13;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[13]) {
            expressionIcon = R.drawable.expression14;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[14]) {
            expressionIcon = R.drawable.expression15;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[15]) {
            expressionIcon = R.drawable.expression16;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[16]) {
            expressionIcon = R.drawable.expression17;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[17]) {
            expressionIcon = R.drawable.expression18;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[18]) {
            expressionIcon = R.drawable.expression19;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[19]) {
            expressionIcon = R.drawable.expression20;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[20]) {
            expressionIcon = R.drawable.expression21;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[21]) {
            expressionIcon = R.drawable.expression22;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[22]) {
            expressionIcon = R.drawable.expression23;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[23]) {
            expressionIcon = R.drawable.expression24;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[24]) {
            expressionIcon = R.drawable.expression25;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[25]) {
            expressionIcon = R.drawable.expression26;
        } else if (expressionButtonIcon == ExpressionResources.expressionButtonIcons[26]) {
            expressionIcon = R.drawable.expression27;
        } else if (expressionButtonIcon == R.drawable.expression_m_button1) {
            expressionIcon = R.drawable.expression_m1;
        } else if (expressionButtonIcon == R.drawable.expression_m_button2) {
            expressionIcon = R.drawable.expression_m2;
        } else if (expressionButtonIcon == R.drawable.expression_m_button3) {
            expressionIcon = R.drawable.expression_m3;
        } else if (expressionButtonIcon == R.drawable.expression_m_button4) {
            expressionIcon = R.drawable.expression_m4;
        } else if (expressionButtonIcon == R.drawable.expression_m_button5) {
            expressionIcon = R.drawable.expression_m5;
        } else if (expressionButtonIcon == R.drawable.expression_m_button6) {
            expressionIcon = R.drawable.expression_m6;
        } else if (expressionButtonIcon == R.drawable.expression_m_button7) {
            expressionIcon = R.drawable.expression_m7;
        } else if (expressionButtonIcon == R.drawable.expression_m_button8) {
            expressionIcon = R.drawable.expression_m8;
        } else if (expressionButtonIcon == R.drawable.expression_m_button9) {
            expressionIcon = R.drawable.expression_m9;
        } else if (expressionButtonIcon == R.drawable.expression_m_button10) {
            expressionIcon = R.drawable.expression_m10;
        } else if (expressionButtonIcon == R.drawable.expression_m_button11) {
            expressionIcon = R.drawable.expression_m11;
        }
        else if (expressionButtonIcon == R.drawable.happybaby_b_button1) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby1;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button2) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby2;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button3) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby3;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button4) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby4;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button5) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby5;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button6) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby6;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button7) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby7;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button8) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby8;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button9) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby9;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button10) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby10;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button11) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby11;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button12) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby12;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button13) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby13;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button14) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby14;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button15) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby15;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button16) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby16;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button17) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby17;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button18) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby18;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button19) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby19;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button20) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby20;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button21) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby21;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button22) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby22;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button23) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby23;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button24) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby24;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button25) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby25;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button26) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby26;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button27) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby27;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button28) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby28;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button29) {// 欢乐宝贝
            expressionIcon = R.drawable.happybaby29;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button30) {
            expressionIcon = R.drawable.happybaby30;
        } else if (expressionButtonIcon == R.drawable.happybaby_b_button31) {
            expressionIcon = R.drawable.happybaby31;
        }

        return expressionIcon;
    }

    // 互动道具动画及路径资源
    public static final int[] interactiveProIcons   = new int[] { R.drawable.interactivepro1_anim,
                                                                 R.drawable.interactivepro1_path,
                                                                 R.drawable.interactivepro2_anim,
                                                                 R.drawable.interactivepro2_path,
                                                                 R.drawable.interactivepro3_anim,
                                                                 R.drawable.interactivepro3_path,
                                                                 R.drawable.interactivepro4_anim,
                                                                 R.drawable.interactivepro4_path,
                                                                 R.drawable.interactivepro5_anim,
                                                                 R.drawable.interactivepro5_path,
                                                                 R.drawable.interactivepro6_anim,
                                                                 R.drawable.interactivepro6_path

                                                               };

    /**
     * 根据CMD 应用路径资源.
     */
    public static int getInteractiveProPath(int cmd) {
        // Commands 1 to 6 give interactivepro1_path to interactivepro6_path, and any other
        // command, including 0 or a negative, gives 0. In interactiveProIcons, command n has its
        // animation at index 2n − 2 and its path at 2n − 1, so command 3 uses indices 4 and 5.
        // This method names the ids directly and does not read that array.
        int resId = 0;
        switch (cmd) {
            case 1:
                resId = R.drawable.interactivepro1_path;
                break;
            case 2:
                resId = R.drawable.interactivepro2_path;
                break;
            case 3:
                resId = R.drawable.interactivepro3_path;
                break;
            case 4:
                resId = R.drawable.interactivepro4_path;
                break;
            case 5:
                resId = R.drawable.interactivepro5_path;
                break;
            case 6:
                resId = R.drawable.interactivepro6_path;
                break;

            default:
                break;
        }
        return resId;
    }

    /**
     * 根据CMD 应用动画资源.
     */
    public static int getInteractiveProAnim(int cmd) {
        // Uses the same command numbers as getInteractiveProPath, so calling both with one cmd
        // gives an animation and a path with the same number. Only 1 to 6 give a drawable, and
        // every other value gives 0.
        int resId = 0;
        switch (cmd) {
            case 1:
                resId = R.drawable.interactivepro1_anim;
                break;
            case 2:
                resId = R.drawable.interactivepro2_anim;
                break;
            case 3:
                resId = R.drawable.interactivepro3_anim;
                break;
            case 4:
                resId = R.drawable.interactivepro4_anim;
                break;
            case 5:
                resId = R.drawable.interactivepro5_anim;
                break;
            case 6:
                resId = R.drawable.interactivepro6_anim;
                break;

            default:
                break;
        }
        return resId;
    }
}
