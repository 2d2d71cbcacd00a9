/*
 * A RelativeLayout that edits a User profile. onFinishInflate looks up the child views, sets up
 * the navigation bar and wires the gender toggles. setData fills the views from a User. Each
 * setter updates its view and writes the new value back into that same User, so getData returns
 * the edited object. The host supplies row click handlers and photo-option handlers through the
 * listener setters, which need onFinishInflate to have run first.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.nio.pe.niopower.coremodel.user.User
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.viewmodel.StructAreaBean
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView

class ProfileEditView : RelativeLayout, IBaseView<User> {
  /**
   * The User being edited, changed in place by the setters and gender clicks. Before setData is
   * called, the safe calls skip the write-back and only the views change.
   */
  private var user: User? = null
  private lateinit var nickNameView: TextView
  private lateinit var profilePictureView: AvatarImageView
  private lateinit var userBindingPhoneView: TextView
  private lateinit var birthdayView: TextView
  private lateinit var permanentResidenceView: TextView
  private lateinit var femaleSelector: LinearLayout
  private lateinit var maleSelector: LinearLayout
  /**
   * Readable outside this class so the host can reach the navigation bar, but assigned only in
   * onFinishInflate.
   */
  lateinit var mNavigationBar: CommonNavigationBarView
    private set
  /**
   * Inflated on its own with a null root, so it is not attached to this view. The camera, gallery
   * and cancel listeners are forwarded to it.
   */
  private lateinit var profilePictureSelectorView: UserProfilePictureSelectorView
  private lateinit var profileOptionContentGroup: View
  private lateinit var profileOptionContent: ViewGroup
  private lateinit var pictureTipView: View
  private lateinit var nickNameTipView: View
  private lateinit var profileLayoutSelector: RelativeLayout

  private val requestManager: RequestManager = Glide.with(context)
  private var pendingText: CharSequence? = null

  constructor(context: Context?) : super(context)
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  override fun setData(data: User): IBaseView<User> {
    user = data
    bindUser(data)
    return this
  }

  override fun getData(): User {
    // Throws NullPointerException if setData has not been called yet.
    return user!!
  }

  fun setProfilePictureUrl(url: CharSequence): ProfileEditView {
    profilePictureView.setUrl(url.toString())
    // Only the picture and the stored url change here. pictureTipView visibility is updated only
    // in bindUser.
    user?.headImageUrl = url.toString()
    return this
  }

  fun setBirthday(birthday: CharSequence): ProfileEditView {
    birthdayView.text = birthday
    user?.birthday = birthday.toString()
    return this
  }

  fun setNickName(name: CharSequence) {
    nickNameView.text = name
    user?.name = name.toString()
  }

  fun setPermanentResidence(data: StructAreaBean.CityBean) {
    permanentResidenceView.text = data.title
    // residentRegion is also null-checked, so the city name and code are stored only when the user
    // already has a region object.
    user?.residentRegion?.cityName = data.title
    user?.residentRegion?.cityCode = data.zone_code
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    profilePictureSelectorView = LayoutInflater.from(context).inflate(R.layout.user_profile_picture_selector, null) as UserProfilePictureSelectorView
    mNavigationBar = findViewById(R.id.profile_navigation_bar)
    nickNameView = findViewById(R.id.tv_profile_nick_name)
    profilePictureView = findViewById(R.id.iv_profile_picture)
    userBindingPhoneView = findViewById(R.id.profile_user_binding_phone)
    birthdayView = findViewById(R.id.tv_birthday_residence)
    permanentResidenceView = findViewById(R.id.tv_profile_permanent_residence)
    femaleSelector = findViewById(R.id.profile_sex_selector_female)
    maleSelector = findViewById(R.id.profile_sex_selector_male)
    profileLayoutSelector = findViewById(R.id.iv_profile_layout)
    profileOptionContentGroup = findViewById(R.id.profile_option_content_group)
    profileOptionContent = findViewById(R.id.profile_option_content)
    pictureTipView = findViewById(R.id.profile_picture_tip)
    nickNameTipView = findViewById(R.id.nick_name_tip)

    mNavigationBar.let {
      it.setOptTextEnable(true)
      it.setOptText(R.string.profile_navigation_operation)
      it.setOptTextVisibility(true)
      it.setTitle(R.string.profile_page_title)
      it.setLineVisibility(false)
    }

    // The two selectors act as a radio pair: tapping one selects it, clears the other and records
    // "female" or "male" in user.gender.
    femaleSelector.setOnClickListener {
      it.isSelected = true
      user?.gender = "female"
      maleSelector.isSelected = false
    }
    maleSelector.setOnClickListener {
      it.isSelected = true
      user?.gender = "male"
      femaleSelector.isSelected = false
    }

    // Tapping the option overlay hides it. Nothing in this class makes it visible again.
    profileOptionContentGroup.setOnClickListener { profileOptionContentGroup.visibility = GONE }
  }

  /**
   * Copies every field into the views. Any gender other than "male" or "female" leaves both
   * selectors unselected. The phone is masked with take(3) and takeLast(4): for example,
   * 13812345678 becomes 138****5678, while a 5-character number such as 12345 overlaps and becomes
   * 123****2345.
   */
  private fun bindUser(data: User): IBaseView<User> {
    maleSelector.isSelected = data.gender == "male"
    femaleSelector.isSelected = data.gender == "female"
    birthdayView.text = data.birthday
    // Routed through setProfilePictureUrl, which also writes the same url back into data.
    setProfilePictureUrl(data.headImageUrl)
    permanentResidenceView.text = data.residentRegion.cityName
    nickNameView.text = data.name
    // Masked phone number: first 3 and last 4 digits only
    userBindingPhoneView.text = "${data.mobile.take(3)}****${data.mobile.takeLast(4)}"
    // The picture and nickname prompts show only when the value is null or empty.
    pictureTipView.visibility = if (TextUtils.isEmpty(data.headImageUrl)) View.VISIBLE else View.GONE
    nickNameTipView.visibility = if (TextUtils.isEmpty(data.name)) View.VISIBLE else View.GONE
    return this
  }

  /**
   * The listener goes on the text view's parent, so the whole row is the touch target. The parent
   * must be a ViewGroup or the cast throws.
   */
  fun setNickNameClickListener(clickListener: OnClickListener): ProfileEditView {
    (nickNameView.parent as ViewGroup).setOnClickListener(clickListener)
    return this
  }

  /**
   * Unlike the text rows, this uses the picture layout itself as the target.
   */
  fun setProfilePictureClickListener(clickListener: OnClickListener) {
    profileLayoutSelector.setOnClickListener(clickListener)
  }

  /**
   * As with the nickname, the whole birthday row receives the click.
   */
  fun setPrifileBitrhdayClickListener(clickListener: OnClickListener) {
    (birthdayView.parent as ViewGroup).setOnClickListener(clickListener)
  }

  /**
   * The listener goes on the row that contains the residence text.
   */
  fun setPermanentResidenceViewClickListener(clickListener: OnClickListener) {
    (permanentResidenceView.parent as ViewGroup).setOnClickListener(clickListener)
  }

  /**
   * Returns this so the photo-option setters can be chained.
   */
  fun setCameraOptClickListener(clickListener: OnClickListener): ProfileEditView {
    profilePictureSelectorView.setCameraOptClickListener(clickListener)
    return this
  }

  fun setGalleryOptClickListener(clickListener: OnClickListener): ProfileEditView {
    profilePictureSelectorView.setGalleryOptClickListener(clickListener)
    return this
  }

  fun setCancelOptClickListener(clickListener: OnClickListener): ProfileEditView {
    profilePictureSelectorView.setCancelOptClickListener(clickListener)
    return this
  }

  fun setBackListener(clickListener: OnClickListener): ProfileEditView {
    mNavigationBar.setBackListener(clickListener)
    return this
  }

  fun setOptTextListener(clickListener: OnClickListener): ProfileEditView {
    mNavigationBar.setOptTextListener(clickListener)
    return this
  }

}
