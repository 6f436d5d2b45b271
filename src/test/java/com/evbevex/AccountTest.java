/*
 * Drives the account screens under Robolectric, starting from the login screen. Each registration
 * test takes a fresh account from phone(), registers it as one kind of user and fills that kind's
 * profile form. It then logs in through home() and checks the fields the backend stored. Other
 * tests check the refusals of the registration, ID card and profile screens, the deposit payment
 * and the password reset. The helpers chain in order: profile gets the SMS code and opens the
 * form, photo runs the album and crop screens, and answer and returnResult hand results back.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bellara.cascade.activity.CityPickerActivity;
import com.dr.pay.common.Payments;
import com.evbevex.activities.CarIntroActivity;
import com.evbevex.activities.DriveLicenseActivity;
import com.evbevex.activities.ForgetPasswordActivity;
import com.evbevex.activities.GoodAtLineActivity;
import com.evbevex.activities.LoginActivity;
import com.evbevex.activities.PerfectDataActivity;
import com.evbevex.activities.PerfectDataCompanyActivity;
import com.evbevex.activities.PerfectDataGuideActivity;
import com.evbevex.activities.PerfectDataPersonalActivity;
import com.evbevex.activities.RegisterActivity;
import com.evbevex.activities.ShowBigImgActivity;
import com.evbevex.activities.UserTermActivity;
import com.evbevex.backend.Money;
import com.evbevex.dialog.PayWayDialog;
import com.evbevex.dialog.PhoneSettingDialog;
import com.evbevex.model.Fields;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Accounts: registering each kind of user with the profile and its photo, the deposit, a forgotten password.
 */
public class AccountTest extends AppTest {

	/** A master reads the terms, registers with a photo, his car and its driving licence, then logs in. */
	@Test
	public void aMasterRegistersWithHisCarAndLicenceThenLogsIn() throws Exception {
		// With an eleven-digit account, substring(6) keeps the last five digits, so 川A plus those
		// five has the shape isCarnumberNO accepts.
		String account = phone();
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_login_register);
		RegisterActivity register = next(login, RegisterActivity.class);
		click(register, R.id.tv_use_term);
		UserTermActivity terms = next(register, UserTermActivity.class);
		// Robolectric's WebView only records the loaded address, so the address is checked here
		// and the asset's text is read from the file on the next line.
		assertEquals("file:///android_asset/user_term.html", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
		assertTrue(asset(terms, "user_term.html").contains("勾选同意即表示您接受这些约定"));
		// The rb_one kind opens PerfectDataActivity, and home later expects app type 1 for it.
		PerfectDataActivity form = profile(register, R.id.rb_one, account, "pw1", PerfectDataActivity.class);
		// changed(...) is evaluated before photo runs, so it remembers the drawable shown before
		// the upload.
		photo(form, R.id.ll_master_header_image, changed(form, R.id.iv_master_header_image_edit_monster));
		type(form, R.id.master_et_userName, "赵师傅");
		type(form, R.id.master_et_mobile, account);
		type(form, R.id.master_et_lincenseNumber, "川A" + account.substring(6));
		type(form, R.id.master_et_brand, "宇通");
		click(form, R.id.ll_master_register_model);
		// Takes the first model in the list dialog that the row opened.
		choose(0);
		area(form, R.id.master_et_area);
		click(form, R.id.drive_card);
		DriveLicenseActivity licence = next(form, DriveLicenseActivity.class);
		type(licence, R.id.et_drive_license_number, "510100123456");
		photo(licence, R.id.tv_drive_license_front, changed(licence, R.id.iv_drive_license_front));
		click(licence, R.id.tv_drive_license_commit);
		// The licence screen has finished; its result is handed back so the form gets the number
		// and picture before commit.
		returnResult(form, licence);
		click(form, R.id.commit);
		// A successful commit returns to the login screen rather than logging in.
		next(form, LoginActivity.class);

		// home asserts app type 1 after logging in and returns the user record the backend keeps.
		Map<String, Object> user = home(account, "pw1", 1);
		assertEquals("川A" + account.substring(6), user.get("licenseNo"));
		// The three names picked by area(...) are stored joined without separators.
		assertEquals("四川省成都市武侯区", user.get("areaName"));
		assertEquals("510100123456", user.get("drivingLicenseNo"));
		// Each picture address must actually load as an image, not merely be set.
		assertTrue(served(user.get("imgShowPath")));
		assertTrue(served(user.get("drivingLicenseShowImg")));
	}

	@Test
	public void aCompanyRegistersWithItsPhotoThenLogsIn() throws Exception {
		String account = phone();
		// rb_four opens the company form; rb_six in anIdCardNeedsAValidNumberAndBothSides opens
		// the same form class.
		PerfectDataCompanyActivity form = profile(openRegister(), R.id.rb_four, account, "pw4", PerfectDataCompanyActivity.class);
		photo(form, R.id.ll_share_header_image, changed(form, R.id.iv_share_header_image));
		// company(...) sets chargeqq to "8" plus the mobile, which is why chargeQq is checked
		// below as "8" + account.
		company(form, account, "9" + account);
		click(form, R.id.share_tv_commit);
		next(form, LoginActivity.class);

		Map<String, Object> user = home(account, "pw4", 4);
		assertEquals("蜀道租车", user.get("userName"));
		assertEquals("9" + account, user.get("qq"));
		assertEquals("8" + account, user.get("chargeQq"));
		assertTrue(served(user.get("imgShowPath")));
	}

	/** A person registers with his photo and his ID card, both sides, then logs in. */
	@Test
	public void aPersonRegistersWithHisPhotoAndIdCardThenLogsIn() throws Exception {
		String account = phone();
		// rb_five opens the personal form, and the user is later logged in as type 5.
		PerfectDataPersonalActivity form = profile(openRegister(), R.id.rb_five, account, "pw5", PerfectDataPersonalActivity.class);
		photo(form, R.id.ll_personal_header_image, changed(form, R.id.iv_personal_header_image));
		// The ID card is entered on DriveLicenseActivity, the same screen as the driving licence,
		// here with both sides.
		click(form, R.id.ll_personal_card_sure);
		DriveLicenseActivity card = next(form, DriveLicenseActivity.class);
		type(card, R.id.et_drive_license_number, "11010519491231002X");
		photo(card, R.id.tv_drive_license_front, changed(card, R.id.iv_drive_license_front));
		photo(card, R.id.tv_drive_license_back, changed(card, R.id.iv_drive_license_back));
		click(card, R.id.tv_drive_license_commit);
		returnResult(form, card);
		personal(form, account);
		click(form, R.id.tv_personal_commit);
		next(form, LoginActivity.class);

		Map<String, Object> user = home(account, "pw5", 5);
		assertEquals("钱个人", user.get("userName"));
		assertEquals("11010519491231002X", user.get("idNo"));
		assertTrue(served(user.get("imgShowPath")));
		assertTrue(served(user.get("idFrontShowImg")));
		assertTrue(served(user.get("idBackShowImg")));
	}

	/** A guide registers with his photo, lines, guests and an introduction with a picture. */
	@Test
	public void aGuideRegistersWithHisIntroductionThenLogsIn() throws Exception {
		String account = phone();
		// rb_eight opens the guide form, and the user is later logged in as type 8.
		PerfectDataGuideActivity form = profile(openRegister(), R.id.rb_eight, account, "pw8", PerfectDataGuideActivity.class);
		photo(form, R.id.ll_guider_header_image, changed(form, R.id.iv_guider_header_image));
		type(form, R.id.guider_et_userName, "孙导游");
		click(form, R.id.guider_rb_girl);
		type(form, R.id.guider_et_age, "30");
		type(form, R.id.guider_et_leadAge, "5");
		type(form, R.id.guider_et_mobile, account);
		type(form, R.id.guider_et_qq, "8" + account);
		type(form, R.id.guider_et_language, "英语");
		type(form, R.id.guider_et_level, "中级");
		area(form, R.id.guider_et_area);
		click(form, R.id.ll_guider_good_at_line);
		GoodAtLineActivity lines = next(form, GoodAtLineActivity.class);
		// The lines are typed as one text and are expected back exactly as typed.
		type(lines, R.id.good_line, "九寨沟 黄龙");
		click(lines, R.id.good_tv_commit);
		returnResult(form, lines);
		click(form, R.id.guider_et_adeptNation);
		// Takes the third item of the dialog; the backend is expected to store it as adeptNation
		// 3, one more than the index.
		choose(2);
		click(form, R.id.ll_guider_self_introduce);
		CarIntroActivity intro = next(form, CarIntroActivity.class);
		type(intro, R.id.et_intro_word, "十年导游经验");
		ViewGroup pictures = (ViewGroup) intro.findViewById(R.id.ll_picture_group);
		// The picture count is taken before the upload; the wait ends once a new picture view has
		// been added.
		int shown = pictures.getChildCount();
		photo(intro, R.id.iv_add_picture, () -> pictures.getChildCount() > shown);
		click(intro, R.id.tv_add_picture_commit);
		returnResult(form, intro);
		click(form, R.id.tv_guider_commit);
		next(form, LoginActivity.class);

		Map<String, Object> user = home(account, "pw8", 8);
		assertEquals("九寨沟 黄龙", user.get("adeptLine"));
		// The girl button is expected to be stored as gender 2.
		assertEquals(2, user.get("gender"));
		assertEquals(3, user.get("adeptNation"));
		assertEquals("十年导游经验", user.get("intro"));
		assertTrue(served(user.get("introShowImgOne")));
	}

	/** An ID card needs a valid number and both sides; a side deleted in the big picture is missing again. */
	@Test
	public void anIdCardNeedsAValidNumberAndBothSides() throws Exception {
		// On commit, the card screen checks the number first, then the front side, then the back
		// side, each with its own toast.
		PerfectDataCompanyActivity form = profile(openRegister(), R.id.rb_six, phone(), "pw", PerfectDataCompanyActivity.class);
		click(form, R.id.ll_share_charge_license_ure);
		DriveLicenseActivity card = next(form, DriveLicenseActivity.class);
		// The two numbers differ only in the last character: the one ending in 1 is refused and
		// the one ending in X is accepted.
		type(card, R.id.et_drive_license_number, "110105194912310021");
		click(card, R.id.tv_drive_license_commit);
		assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
		type(card, R.id.et_drive_license_number, "11010519491231002X");
		click(card, R.id.tv_drive_license_commit);
		assertEquals("请上传照片！", ShadowToast.getTextOfLatestToast());
		photo(card, R.id.tv_drive_license_front, changed(card, R.id.iv_drive_license_front));
		click(card, R.id.tv_drive_license_commit);
		assertEquals("请上传反面照片！", ShadowToast.getTextOfLatestToast());

		photo(card, R.id.tv_drive_license_back, changed(card, R.id.iv_drive_license_back));
		// Tapping the back picture opens it large, and header_right there deletes it.
		click(card, R.id.iv_drive_license_back);
		ShowBigImgActivity big = next(card, ShowBigImgActivity.class);
		click(big, R.id.header_right);
		// answer returns the big screen's result to the card screen, which is itself still open
		// for result from the form.
		answer(card, big);
		click(card, R.id.tv_drive_license_commit);
		assertEquals("请上传反面照片！", ShadowToast.getTextOfLatestToast());
		// The card screen stays open because its commit was refused.
		assertFalse(card.isFinishing());
	}

	/** The registration screen refuses a taken account, a wrong code, another phone and unread terms. */
	@Test
	public void theRegistrationScreenRefusesATakenAccountAWrongCodeAnotherPhoneAndUnreadTerms() {
		String taken = phone();
		// The taken account is created directly in the backend as a type 3 user.
		user(3, taken, "pw", "老用户");
		RegisterActivity register = openRegister();
		type(register, R.id.et_register_phone, taken);
		click(register, R.id.time);
		// The check runs on the server, so the toast is awaited; no SMS may have gone to the taken
		// number.
		waitFor(() -> "该帐户已存在!".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(backend.lastSms(taken));

		String account = phone();
		type(register, R.id.et_register_phone, account);
		click(register, R.id.time);
		// This code is sent to account and is reused after the refusals below.
		String code = code(account);
		type(register, R.id.et_register_passwd, "pw");
		// A made-up code is refused by the register screen itself.
		type(register, R.id.code, "000000");
		click(register, R.id.register_sure);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		type(register, R.id.code, code);
		// The code is right, but the phone now differs from the one it was sent to.
		type(register, R.id.et_register_phone, phone());
		click(register, R.id.register_sure);
		assertEquals("手机号码与发送验证码的手机号码不一致", ShadowToast.getTextOfLatestToast());

		type(register, R.id.et_register_phone, account);
		((CheckBox) register.findViewById(R.id.cb_register)).setChecked(false);
		click(register, R.id.register_sure);
		assertEquals("请同意协议内容！", ShadowToast.getTextOfLatestToast());
		// None of the four refusals started another screen.
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	/** The profile is refused while its phone or QQ is another user's; the account is not made. */
	@Test
	public void aPhoneOrQqOfAnotherUserIsRefused() throws Exception {
		String other = phone();
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("mobile", other);
		fields.put("qq", "7" + other);
		// The other user owns both the mobile and the qq "7" + other.
		backend.createUser(6, other, "pw", fields);
		String account = phone();
		PerfectDataCompanyActivity form = profile(openRegister(), R.id.rb_four, account, "pw", PerfectDataCompanyActivity.class);
		// The other user's number goes into the mobile field, while the qq is still an unused one.
		company(form, other, "6" + account);
		click(form, R.id.share_tv_commit);
		waitFor(() -> "手机号码已被其它用户使用，请联系客服！".equals(ShadowToast.getTextOfLatestToast()));

		type(form, R.id.share_et_mobile, account);
		// With the mobile fixed, the qq now clashes instead.
		type(form, R.id.share_et_qq, "7" + other);
		click(form, R.id.share_tv_commit);
		waitFor(() -> "qq已被其它用户使用，请联系客服！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(form).getNextStartedActivity());
		// The last account sent to register.do is not this one, so neither refused commit
		// registered it.
		assertNotEquals(account, sent("register.do", "account"));
	}

	/** A deposit chosen on the profile opens the payment with its amount; unpaid it is not credited. */
	@Test
	public void aChosenDepositOpensThePaymentAndIsNotCreditedUnpaid() throws Exception {
		String account = phone();
		PerfectDataPersonalActivity form = profile(openRegister(), R.id.rb_five, account, "pw", PerfectDataPersonalActivity.class);
		personal(form, account);
		click(form, R.id.ll_personal_deposit);
		// The second deposit item shows 2000 on the form.
		choose(1);
		assertEquals("2000", text(form, R.id.personal_tv_deposit));
		click(form, R.id.tv_personal_commit);
		// Committing with a deposit opens PayWayDialog; choosing the alipay row starts the
		// payment, and the form still goes on to login.
		dialog(PayWayDialog.class).findViewById(R.id.alipay).performClick();
		next(form, LoginActivity.class);

		// Payments.last() gives the order handed to the payment library: it is unpaid, its backend
		// bill is a deposit, and the user's isDeposit stays 0.
		Payments.Order order = Payments.last();
		assertEquals(2000.0, order.amount, 0);
		assertFalse(order.paid);
		assertEquals("deposit", Money.bill(backend, order.orderNo).get("kind"));
		Map<String, Object> user = home(account, "pw", 5);
		assertEquals(0, user.get("isDeposit"));
	}

	/** A deposit tapped and then cancelled is not chosen: the registration goes on without a payment. */
	@Test
	public void aCancelledDepositChoiceIsNotPaid() {
		String account = phone();
		PerfectDataPersonalActivity form = profile(openRegister(), R.id.rb_five, account, "pw", PerfectDataPersonalActivity.class);
		personal(form, account);
		click(form, R.id.ll_personal_deposit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 is selected and then the negative button cancels, so no deposit stays chosen and
		// commit skips PayWayDialog.
		shadowOf(dialog).clickOnItem(1);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		click(form, R.id.tv_personal_commit);
		next(form, LoginActivity.class);
		// The last dialog shown must not be the payment one.
		assertFalse(ShadowDialog.getLatestDialog() instanceof PayWayDialog);
	}

	/** A forgotten password is reset with the SMS code: the new one logs in, the old one is refused. */
	@Test
	public void aForgottenPasswordIsResetWithTheSmsCode() {
		String account = phone();
		// The account exists as a type 7 user whose password is old.
		user(7, account, "old", "周旅行社");
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_login_forget);
		ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
		String stranger = phone();
		type(forget, R.id.phone_forget, stranger);
		click(forget, R.id.time_forget);
		// An unknown phone is refused by the server and gets no SMS.
		waitFor(() -> "该用户不存在！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(backend.lastSms(stranger));

		type(forget, R.id.phone_forget, account);
		click(forget, R.id.time_forget);
		type(forget, R.id.code_forget, code(account));
		type(forget, R.id.et_reset_password, "new");
		click(forget, R.id.forget_sure);
		// The reset screen finishes on success, and the toast is read after that.
		waitFor(forget::isFinishing);
		assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());

		// login(...) with the new password must succeed, while the old one gets a toast starting
		// with 登录失败.
		login(account, "new");
		LoginActivity again = start(LoginActivity.class);
		type(again, R.id.et_login_account, account);
		type(again, R.id.et_login_passwd, "old");
		click(again, R.id.tv_login);
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
	}

	// ---- helpers ----

	private static RegisterActivity openRegister() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_login_register);
		return next(login, RegisterActivity.class);
	}

	/** Registers as the kind of user with the SMS code received and opens the profile form. */
	private static <T extends Activity> T profile(RegisterActivity register, int kind, String account, String password,
			Class<T> form) {
		// The kind radio is clicked first because it decides which form class the register screen
		// opens.
		click(register, kind);
		type(register, R.id.et_register_phone, account);
		// R.id.time requests the SMS code, and code(...) waits for it to arrive.
		click(register, R.id.time);
		type(register, R.id.code, code(account));
		type(register, R.id.et_register_passwd, password);
		click(register, R.id.register_sure);
		return next(register, form);
	}

	/** Logs in and reaches the home screen; returns the user as the backend keeps it. */
	private static Map<String, Object> home(String account, String password, int type) {
		// Fields.APPTYPE and Fields.USERID are read after login, so they describe the user just
		// logged in.
		login(account, password);
		assertEquals(type, Fields.APPTYPE);
		return backend.user(Fields.USERID);
	}

	/** The code in the last SMS the phone received. */
	private static String code(String phone) {
		waitFor(() -> backend.lastSms(phone) != null);
		// The first run of six digits in the message is the code; the assertion fails the test if
		// there is none.
		Matcher m = Pattern.compile("\\d{6}").matcher(backend.lastSms(phone));
		assertTrue(m.find());
		return m.group();
	}

	private static void company(PerfectDataCompanyActivity form, String mobile, String qq) {
		type(form, R.id.share_et_userName, "蜀道租车");
		type(form, R.id.share_et_contactName, "吴经理");
		// The landline and the charge person's numbers use fresh phone() values, so only mobile
		// and qq can clash.
		type(form, R.id.share_et_phone, phone());
		type(form, R.id.share_et_mobile, mobile);
		type(form, R.id.share_et_qq, qq);
		type(form, R.id.share_et_chargeName, "郑总");
		type(form, R.id.share_et_chargePhone, phone());
		type(form, R.id.share_et_chargeMobile, phone());
		// chargeqq is "8" plus the mobile argument.
		type(form, R.id.share_et_chargeqq, "8" + mobile);
		area(form, R.id.share_et_area);
	}

	private static void personal(PerfectDataPersonalActivity form, String account) {
		type(form, R.id.personal_et_userName, "钱个人");
		type(form, R.id.personal_et_phone, phone());
		type(form, R.id.personal_et_mobile, account);
		// The qq is "5" plus the account.
		type(form, R.id.personal_et_qq, "5" + account);
		area(form, R.id.personal_et_area);
	}

	/**
	 * Taps the row, picks a picture from the gallery and crops it in android-crop's screen; waits
	 * until the screen shows the uploaded picture.
	 */
	private static void photo(Activity screen, int row, BooleanSupplier shown) throws Exception {
		// A 60×40 PNG in a temp file is what the album hands back.
		File file = File.createTempFile("photo", ".png");
		ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
		click(screen, row);
		// The row opens PhoneSettingDialog, and its album entry starts the gallery pick for
		// result.
		dialog(PhoneSettingDialog.class).findViewById(R.id.tv_phone_setting_album).performClick();
		// 相册和裁剪界面的启动记录取走，之后的 next / returnResult 只看界面自己打开的界面
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).getNextStartedActivity();
		// The gallery's answer is the temp file's Uri; the screen then starts CropImageActivity,
		// which next picks up.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		CropImageActivity cropper = next(screen, CropImageActivity.class);
		// 图片在后台载入并放好裁剪框之后，"完成"才起作用
		waitFor(() -> {
			// Clicking inside the wait retries on every poll until a click takes effect.
			click(cropper, R.id.btn_done);
			return cropper.isFinishing();
		});
		// The crop result goes back to the screen, which uploads it; shown then waits for the new
		// picture.
		answer(screen, cropper);
		waitFor(shown);
	}

	/**
	 * Hands the result of a screen opened from another one opened for result back, and drops its
	 * start from the record (shared by all screens), so returnResult then sees the outer one.
	 */
	private static void answer(Activity caller, Activity callee) {
		assertTrue(callee.isFinishing());
		// The caller's earliest unread for-result start is taken and answered with the callee's
		// result code and intent.
		Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	/** Whether the image view shows another picture than now. */
	private static BooleanSupplier changed(Activity screen, int view) {
		// The drawable is captured when changed(...) is called, not when the supplier runs.
		Drawable before = ((ImageView) screen.findViewById(view)).getDrawable();
		// Identity comparison: any new Drawable object counts as a change.
		return () -> ((ImageView) screen.findViewById(view)).getDrawable() != before;
	}

	/** Whether the backend serves a picture at the address. */
	private static boolean served(Object url) throws Exception {
		// ImageIO.read gives null when the data is no readable image; a null address becomes the
		// text "null", and the URL constructor throws.
		return ImageIO.read(new URL(String.valueOf(url))) != null;
	}

	/** Picks 四川省 成都市 武侯区 for the field. */
	private static void area(Activity form, int field) {
		click(form, field);
		// The same list is picked from three times as it steps from province to city to district.
		CityPickerActivity picker = next(form, CityPickerActivity.class);
		pick(picker, R.id.lv_city_picker, "四川省");
		pick(picker, R.id.lv_city_picker, "成都市");
		pick(picker, R.id.lv_city_picker, "武侯区");
		returnResult(form, picker);
	}

	/** Chooses the item of the single-choice dialog shown and confirms. */
	private static void choose(int item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		// clickOnItem only selects the item; the positive button then confirms it, unlike the
		// cancel in aCancelledDepositChoiceIsNotPaid.
		shadowOf(dialog).clickOnItem(item);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}
}
