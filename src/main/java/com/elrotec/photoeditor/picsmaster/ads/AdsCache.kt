/*
 * Stores and reads app settings in one private SharedPreferences file: contact and link strings,
 * the AI-perfect image prefix, the AI tool switch and AdMob unit ids. Each setter writes a batch
 * of keys through one shared editor and calls apply, so values are visible in memory at once while
 * the disk write happens in the background. Each getter falls back to a string resource, an empty
 * string or true when its key has never been written.
 */
package com.elrotec.photoeditor.picsmaster.ads

import android.content.Context
import com.elrotec.photoeditor.picsmaster.R

class AdsCache(private val ctx: Context) {

    companion object {
        private const val CACHE_NAME = "Ai_perfect_editor"
    }

    private val sp = ctx.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)
    /**
     * One editor is made at construction and reused by every setter; each setter's puts only take
     * effect at its apply call.
     */
    private val editor = sp.edit()

    fun setAiPerfect(picWishId: String, photoAiId: String) {
        editor.putString("pic_wish_id", picWishId)
        editor.putString("photo_ai_id", photoAiId)
        editor.apply()
    }
    fun getPicWish() = "YOUR_PICWISH_API_KEY"
    fun getPhotoAi() = "YOUR_PHOTO_AI_API_KEY"
    val picWish @JvmName("picWishValue") get() = getPicWish()
    val photoAi @JvmName("photoAiValue") get() = getPhotoAi()

    /**
     * Defaults to true, so the AI tool counts as allowed until setInfo stores false.
     */
    val aiToolChoice @JvmName("aiToolChoiceValue") get() = sp.getBoolean("ai_tool_access", true)
    fun getAiToolChoice() = aiToolChoice
    fun setInfo(contactId : String, privacyId : String, appsId : String, aiPerfectId : String, aiTool: Boolean){
        editor.putString("contact_email", contactId)
        editor.putString("privacy_link", privacyId)
        editor.putString("apps_link", appsId)
        editor.putBoolean("ai_tool_access", aiTool)
        editor.putString("ai_perfect_id", aiPerfectId)
        editor.apply()
    }

    /**
     * The resource default is used only when the key is absent; a stored empty string is returned
     * as is, and the elvis turns a null result into an empty string.
     */
    fun getContact() = sp.getString("contact_email",ctx.getString(R.string.contact_email )) ?: ""
    fun getPrivacy() = sp.getString("privacy_link",ctx.getString(R.string.privacy_link)) ?: ""
    fun getApps() = sp.getString("apps_link",ctx.getString(R.string.apps_link)) ?: ""
    fun getAiPerfect() = sp.getString("ai_perfect_id","") ?: ""
    val aiPerfect @JvmName("aiPerfectValue") get() = getAiPerfect()

    //region Admob ads
    fun setAdmob(open : String, banner : String, inter1 : String, inter2 : String, inter3 : String,
                 inter4 : String, inter5 : String, reward1 : String, reward2 : String, reward3 : String,
                 reward4 : String, reward5 : String){
        editor.putString("admob_app_open_id", open)
        editor.putString("admob_banner_id", banner)
        editor.putString("admob_inter_1_id", inter1)
        editor.putString("admob_inter_2_id", inter2)
        editor.putString("admob_inter_3_id", inter3)
        editor.putString("admob_inter_4_id", inter4)
        editor.putString("admob_inter_5_id", inter5)
        editor.putString("admob_reward_1_id", reward1)
        editor.putString("admob_reward_2_id", reward2)
        editor.putString("admob_reward_3_id", reward3)
        editor.putString("admob_reward_4_id", reward4)
        editor.putString("admob_reward_5_id", reward5)
        editor.apply()
    }
    /**
     * The AdMob getters read the keys written by setAdmob, each falling back to the matching
     * string resource when setAdmob has not run yet.
     */
    val admobAppOpen get() = sp.getString("admob_app_open_id", ctx.getString(R.string.admob_app_open_id)) ?: ""
    val admobBanner get() = sp.getString("admob_banner_id", ctx.getString(R.string.admob_banner_id)) ?: ""
    val admobInter1 get() = sp.getString("admob_inter_1_id", ctx.getString(R.string.admob_inter_1_id)) ?: ""
    val admobInter2 get() = sp.getString("admob_inter_2_id", ctx.getString(R.string.admob_inter_2_id)) ?: ""
    val admobInter3 get() = sp.getString("admob_inter_3_id", ctx.getString(R.string.admob_inter_3_id)) ?: ""
    val admobInter4 get() = sp.getString("admob_inter_4_id", ctx.getString(R.string.admob_inter_4_id)) ?: ""
    val admobInter5 get() = sp.getString("admob_inter_5_id", ctx.getString(R.string.admob_inter_5_id)) ?: ""
    fun getAdmobReward1() = sp.getString("admob_reward_1_id", ctx.getString(R.string.admob_reward_1_id)) ?: ""
    fun getAdmobReward2() = sp.getString("admob_reward_2_id", ctx.getString(R.string.admob_reward_2_id)) ?: ""
    fun getAdmobReward3() = sp.getString("admob_reward_3_id", ctx.getString(R.string.admob_reward_3_id)) ?: ""
    fun getAdmobReward4() = sp.getString("admob_reward_4_id", ctx.getString(R.string.admob_reward_4_id)) ?: ""
    fun getAdmobReward5() = sp.getString("admob_reward_5_id", ctx.getString(R.string.admob_reward_5_id)) ?: ""
    //endregion
}
