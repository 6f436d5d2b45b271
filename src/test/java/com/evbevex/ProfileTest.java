/*
 * Drives the profile and car screens end to end under Robolectric and checks both what they show
 * and what reaches the backend. Each test creates a user through as(), which stores a profile on
 * the backend and logs in. The test then walks the screens from the home avatar through open() and
 * edit(), types and taps, and uses waitFor before asserting on text, toasts or stored backend
 * fields. The helpers upload(), area(), drivingLicense() and choose() work the dialogs, pickers
 * and activity results a user would meet. They only work while the calling screen is the one that
 * started them. Fields.USERID is read right after a login, so tests that log in twice keep the
 * earlier id in a local.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bellara.cascade.activity.CityPickerActivity;
import com.dr.pay.common.Payments;
import com.evbevex.activities.AddCarActivity;
import com.evbevex.activities.CarIntroActivity;
import com.evbevex.activities.DeleteCarActivity;
import com.evbevex.activities.DriveLicenseActivity;
import com.evbevex.activities.EditCarDataActivity;
import com.evbevex.activities.EditDataCompanyActivity;
import com.evbevex.activities.EditDataGuideActivity;
import com.evbevex.activities.EditMonsterDataActivity;
import com.evbevex.activities.EditPersonalDataActivity;
import com.evbevex.activities.MIneDataGuideActivity;
import com.evbevex.activities.MineDataCompanyActivity;
import com.evbevex.activities.MineDataMasterActivity;
import com.evbevex.activities.MineDataPerosnalActivity;
import com.evbevex.activities.MyCarActivity;
import com.evbevex.backend.Accounts;
import com.evbevex.dialog.PayWayDialog;
import com.evbevex.dialog.PhoneSettingDialog;
import com.evbevex.model.Fields;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Profiles and cars: each kind of user views and edits his profile; a lessor lists, adds, edits
 * and deletes his cars.
 */
public class ProfileTest extends AppTest {

	/** Each kind of user opens his own profile from the home screen's avatar. */
	@Test
	public void theAvatarOpensTheProfileOfEachKindOfUser() {
		// The profile() call creates the user with these fields and opens the matching profile
		// screen; the asserts below check how each stored value is rendered.
		MineDataMasterActivity master = profile(1, MineDataMasterActivity.class, "userName", "王师傅",
				"licenseNo", "川F10001", "brand", "宇通", "model", 12, "areaName", "四川省成都市武侯区");
		// Only this field is awaited; the asserts that follow assume the other fields were filled
		// in the same pass.
		waitFor(() -> "川F10001".equals(text(master, R.id.edit_data_master_tv_licenseNo)));
		assertEquals("王师傅", text(master, R.id.edit_data_master_tv_userName));
		assertEquals("中巴车（15座）", text(master, R.id.edit_data_master_tv_model));
		assertEquals("未通过", text(master, R.id.edit_data_master_tv_isDriving));
		assertEquals("修改资料", text(master, R.id.header_right));

		MineDataPerosnalActivity personal = profile(5, MineDataPerosnalActivity.class, "userName", "李个人",
				"gender", 2, "qq", "10001", "intro", "喜欢自驾游和露营");
		waitFor(() -> "李个人".equals(text(personal, R.id.personal_data_tv_userName)));
		assertEquals("女", text(personal, R.id.personal_data_tv_gender));
		// The stored intro is cut to its first five characters followed by four dots, so
		// "喜欢自驾游和露营" becomes "喜欢自驾游....".
		assertEquals("喜欢自驾游....", text(personal, R.id.personal_data_tv_intro));

		MIneDataGuideActivity guide = profile(8, MIneDataGuideActivity.class, "userName", "赵导游",
				"age", 30, "language", "英语", "adeptNation", 2, "haveLead", "1");
		waitFor(() -> "赵导游".equals(text(guide, R.id.mine_data_guider_tv_userName)));
		assertEquals("30岁", text(guide, R.id.mine_data_guider_tv_age));
		assertEquals("外宾", text(guide, R.id.mine_data_guider_adeptNation));
		assertEquals("有", text(guide, R.id.mine_data_guider_tv_haveLead));

		// This profile screen class is also used for the agency below; the header title and the
		// visibility of the car row differ by user type.
		MineDataCompanyActivity team = profile(2, MineDataCompanyActivity.class, "userName", "蓉城车队",
				"chargeName", "钱队长");
		waitFor(() -> "蓉城车队".equals(text(team, R.id.mine_data_share_tv_userName)));
		assertEquals("车队资料", text(team, R.id.header_title));
		assertEquals("钱队长", text(team, R.id.mine_data_share_tv_chargeName));
		assertEquals(View.VISIBLE, team.findViewById(R.id.ll_share_my_car).getVisibility());
		// 租车方没有车
		MineDataCompanyActivity agency = profile(7, MineDataCompanyActivity.class, "userName", "青年旅行社");
		waitFor(() -> "青年旅行社".equals(text(agency, R.id.mine_data_share_tv_userName)));
		assertEquals("旅行社资料", text(agency, R.id.header_title));
		assertEquals(View.GONE, agency.findViewById(R.id.ll_share_my_car).getVisibility());
	}

	@Test
	public void aPersonEditsHisProfileAndSeesTheChangeOnReopening() throws Exception {
		// The stored profile carries area and areaName, so the edit screen starts with a valid
		// area and only the fields changed below differ.
		MainActivity main = as(5, "userName", "周个人", "gender", 1, "phone", phone(), "qq", phone(),
				"area", "510104", "areaName", "四川省成都市锦江区");
		EditPersonalDataActivity edit = edit(main, MineDataPerosnalActivity.class, EditPersonalDataActivity.class);
		waitFor(() -> "周个人".equals(text(edit, R.id.personal_et_userName)));
		type(edit, R.id.personal_et_userName, "周新名");
		click(edit, R.id.personal_rb_girl);
		// 简介：文字和至少一张图片
		click(edit, R.id.ll_personal_intro);
		// The intro editor is a separate screen started from the edit screen; its result reaches
		// the edit screen only through returnResult().
		CarIntroActivity intro = next(edit, CarIntroActivity.class);
		type(intro, R.id.et_intro_word, "周末常去青城山");
		ViewGroup pictures = (ViewGroup) intro.findViewById(R.id.ll_picture_group);
		upload(intro, R.id.iv_add_picture);
		// The upload adds one child to the picture group once it finishes, so a count of 1 marks a
		// completed upload.
		waitFor(() -> pictures.getChildCount() == 1);
		click(intro, R.id.tv_add_picture_commit);
		returnResult(edit, intro);
		// The edit screen cuts the returned intro to five characters plus five dots, unlike the
		// profile screen's four.
		assertEquals("周末常去青.....", text(edit, R.id.personal_tv_intro));
		click(edit, R.id.tv_personal_commit);
		// The screen finishing is taken as the sign that the save request succeeded.
		waitFor(edit::isFinishing);

		// The profile is reopened from the home avatar so its values come from a fresh load, not
		// from the edit screen.
		MineDataPerosnalActivity profile = open(main, MineDataPerosnalActivity.class);
		waitFor(() -> "周新名".equals(text(profile, R.id.personal_data_tv_userName)));
		assertEquals("女", text(profile, R.id.personal_data_tv_gender));
		assertEquals("四川省成都市锦江区", text(profile, R.id.personal_data_tv_area));
		assertEquals("周末常去青....", text(profile, R.id.personal_data_tv_intro));
		// The uploaded intro picture is stored on the user as a path ending in .png, the format
		// upload() writes.
		assertTrue(String.valueOf(backend.user(Fields.USERID).get("introShowImgOne")).endsWith(".png"));
	}

	@Test
	public void aDriverEditsHisProfileAndSeesTheChangeOnReopening() {
		MainActivity main = as(1, "userName", "吴师傅", "licenseNo", "川F30001", "model", 12, "brand", "宇通",
				"area", "510104", "areaName", "四川省成都市锦江区", "drivingLicenseNo", "510100003");
		EditMonsterDataActivity edit = edit(main, MineDataMasterActivity.class, EditMonsterDataActivity.class);
		waitFor(() -> "宇通".equals(text(edit, R.id.master_et_brand)));
		type(edit, R.id.master_et_brand, "金龙");
		click(edit, R.id.commit);
		waitFor(edit::isFinishing);

		MineDataMasterActivity profile = open(main, MineDataMasterActivity.class);
		// The new brand shows on reload, and the untouched plate and model keep their earlier
		// values.
		waitFor(() -> "金龙".equals(text(profile, R.id.edit_data_master_tv_brand)));
		assertEquals("川F30001", text(profile, R.id.edit_data_master_tv_licenseNo));
		assertEquals("中巴车（15座）", text(profile, R.id.edit_data_master_tv_model));
	}

	@Test
	public void aCompanyEditsItsProfileAndSeesTheChangeOnReopening() {
		MainActivity main = as(4, "userName", "天府租车公司", "contactName", "郑经理", "phone", phone(), "qq", phone(),
				"area", "510104", "areaName", "四川省成都市锦江区", "chargeName", "冯总", "chargePhone", phone(),
				"chargeMobile", phone(), "chargeQq", phone());
		EditDataCompanyActivity edit = edit(main, MineDataCompanyActivity.class, EditDataCompanyActivity.class);
		// The contact name is awaited before typing, so the edit does not race the form being
		// filled from the server.
		waitFor(() -> "郑经理".equals(text(edit, R.id.share_et_contactName)));
		type(edit, R.id.share_et_contactName, "陈经理");
		click(edit, R.id.share_tv_commit);
		waitFor(edit::isFinishing);

		MineDataCompanyActivity profile = open(main, MineDataCompanyActivity.class);
		waitFor(() -> "陈经理".equals(text(profile, R.id.mine_data_share_tv_contactName)));
		assertEquals("天府租车公司", text(profile, R.id.mine_data_share_tv_userName));
		assertEquals("冯总", text(profile, R.id.mine_data_share_tv_chargeName));
	}

	@Test
	public void aGuideEditsHisProfileAndSeesTheChangeOnReopening() throws Exception {
		MainActivity main = as(8, "userName", "蒋导游", "age", 30, "leadAge", "5", "qq", phone(), "area", "510104",
				"areaName", "四川省成都市锦江区", "language", "英语", "level", "中级", "adeptLine", "九寨沟",
				"adeptNation", 3, "haveLead", "2");
		EditDataGuideActivity edit = edit(main, MIneDataGuideActivity.class, EditDataGuideActivity.class);
		// The language field is awaited because the form is filled from a server answer after the
		// screen opens.
		waitFor(() -> "英语".equals(text(edit, R.id.guider_et_language)));
		type(edit, R.id.guider_et_language, "日语");
		click(edit, R.id.guider_rb_yes);
		ImageView avatar = (ImageView) edit.findViewById(R.id.iv_guider_header_image);
		// The current drawable is kept so the wait below can tell, by reference, when the upload
		// has replaced it.
		Drawable shown = avatar.getDrawable();
		upload(edit, R.id.ll_guider_header_image);
		waitFor(() -> avatar.getDrawable() != shown);
		click(edit, R.id.tv_guider_commit);
		waitFor(edit::isFinishing);
		// The saved avatar path is checked on the backend before the profile is reopened.
		assertTrue(String.valueOf(backend.user(Fields.USERID).get("imgPath")).startsWith("upload/"));

		MIneDataGuideActivity profile = open(main, MIneDataGuideActivity.class);
		waitFor(() -> "日语".equals(text(profile, R.id.mine_data_guider_tv_language)));
		assertEquals("有", text(profile, R.id.mine_data_guider_tv_haveLead));
		// The adeptNation value stored at setup (3) is still shown after the edit, since only
		// language, haveLead and the photo changed.
		assertEquals("内宾", text(profile, R.id.mine_data_guider_adeptNation));
		assertEquals("30岁", text(profile, R.id.mine_data_guider_tv_age));
		// 新头像从后台加载，不再是默认头像
		ImageView photo = (ImageView) profile.findViewById(R.id.iv_guider_header_image);
		// The drawable's source resource is compared against the default header image; any other
		// source means the stored avatar was loaded.
		waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.header);
	}

	/** A fleet adds a car (a plate already registered is refused), sees it in My cars, edits it and deletes it. */
	@Test
	public void aFleetAddsACarSeesItInMyCarsEditsAndDeletesIt() throws Exception {
		// A second user is created first with plate 川F20001, so the fleet's first attempt to add
		// that plate must clash.
		as(1, "userName", "车主甲", "licenseNo", "川F20001");
		// Only this later as() result is kept, because the fleet is the user who goes through the
		// screens.
		MainActivity main = as(2, "userName", "锦城车队");
		MyCarActivity cars = myCars(main);
		click(cars, R.id.ll_add_car);
		AddCarActivity add = next(cars, AddCarActivity.class);
		type(add, R.id.add_car_et_userName, "孙司机");
		type(add, R.id.add_car_et_phone, phone());
		type(add, R.id.add_car_et_licenseNo, "川F20001");
		type(add, R.id.add_car_et_brand, "宇通");
		// Item 11 of the model dialog is picked; the edit screen later shows it as 中巴车（15座）.
		choose(add, R.id.ll_add_car_model, 11);
		area(add, R.id.add_car_et_area);
		drivingLicense(add, R.id.ll_add_car_drivingLicenseNo, "510100001");
		click(add, R.id.add_car_tv_commit);
		// The failed commit leaves the form open with all its inputs, so only the plate needs
		// retyping.
		waitFor(() -> "请确保车牌号是唯一的！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(add.isFinishing());
		type(add, R.id.add_car_et_licenseNo, "川F20002");
		click(add, R.id.add_car_tv_commit);
		waitFor(add::isFinishing);
		assertEquals("添加车辆成功！", ShadowToast.getTextOfLatestToast());

		MineDataCompanyActivity profile = open(main, MineDataCompanyActivity.class);
		// The car count on the profile reflects the newly added car.
		waitFor(() -> "1辆".equals(text(profile, R.id.mine_data_share_tv_carNo)));
		click(profile, R.id.ll_share_my_car);
		MyCarActivity list = next(profile, MyCarActivity.class);
		// tapCar waits for the row showing this plate, because the list loads after the screen
		// opens.
		tapCar(list, R.id.my_car_listView, "川F20002");
		EditCarDataActivity edit = next(list, EditCarDataActivity.class);
		waitFor(() -> "宇通".equals(text(edit, R.id.add_car_et_brand)));
		assertEquals("中巴车（15座）", text(edit, R.id.add_car_tv_model));
		type(edit, R.id.add_car_et_brand, "金龙");
		click(edit, R.id.add_car_tv_commit);
		waitFor(edit::isFinishing);

		// My cars is opened anew so the list is reloaded and shows the edited brand.
		MyCarActivity edited = myCars(main);
		waitFor(() -> texts(edited.getWindow().getDecorView()).contains("金龙"));
		click(edited, R.id.header_right);
		DeleteCarActivity delete = next(edited, DeleteCarActivity.class);
		tapCar(delete, R.id.delete_car_listView, "川F20002");
		click(delete, R.id.delete_car_sure);
		// Deleting asks for confirmation in an AlertDialog; its sure button carries out the
		// deletion.
		dialog(AlertDialog.class).findViewById(R.id.coach_shuttle_sure).performClick();
		waitFor(() -> "成功删除车辆！".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> !texts(delete.getWindow().getDecorView()).contains("川F20002"));
		// The backend's list for the fleet prints as "[]", so the deleted car is gone from storage
		// and not only from the screen.
		assertEquals("[]", String.valueOf(backend.call("getMyCarList.do", map("id", Fields.USERID)).get("list")));
		MineDataCompanyActivity none = open(main, MineDataCompanyActivity.class);
		waitFor(() -> "暂无".equals(text(none, R.id.mine_data_share_tv_carNo)));
	}

	/** What the administrator approved shows as passed and can no longer be changed. */
	@Test
	public void anApprovedDocumentShowsAsPassedAndIsLocked() {
		MainActivity main = as(1, "userName", "卫师傅", "licenseNo", "川F50001", "model", 1, "brand", "宇通",
				"area", "510104", "drivingLicenseNo", "510100005");
		// The approval is written on the backend before the profile is opened, so the first load
		// already sees it.
		Accounts.approve(backend, Fields.USERID, "isDriving");
		MineDataMasterActivity profile = open(main, MineDataMasterActivity.class);
		waitFor(() -> "通过".equals(text(profile, R.id.edit_data_master_tv_isDriving)));
		// Only the driving document was approved; the identity document stays unapproved.
		assertEquals("未通过", text(profile, R.id.edit_data_master_tv_isId));
		click(profile, R.id.header_right);
		EditMonsterDataActivity edit = next(profile, EditMonsterDataActivity.class);
		waitFor(() -> "510100005".equals(text(edit, R.id.master_tv_drivingLicenseNo)));
		// The approved licence row is disabled while the unapproved ID field stays editable.
		assertFalse(edit.findViewById(R.id.drive_card).isEnabled());
		assertTrue(edit.findViewById(R.id.master_tv_idNo).isEnabled());
	}

	/** A deposit chosen while editing is to be paid; the profile shows it only once paid. */
	@Test
	public void aDepositChosenWhileEditingShowsOnlyOncePaid() throws Exception {
		MainActivity main = as(5, "userName", "沈个人", "phone", phone(), "qq", phone(), "area", "510104",
				"areaName", "四川省成都市锦江区");
		EditPersonalDataActivity edit = edit(main, MineDataPerosnalActivity.class, EditPersonalDataActivity.class);
		waitFor(() -> "沈个人".equals(text(edit, R.id.personal_et_userName)));
		// Item 1 of the deposit dialog gives a deposit of 2000.
		choose(edit, R.id.ll_personal_deposit, 1);
		assertEquals("2000", text(edit, R.id.personal_tv_deposit));
		// With a deposit chosen, the commit brings up the payment-way dialog before anything else.
		click(edit, R.id.tv_personal_commit);
		dialog(PayWayDialog.class).findViewById(R.id.alipay).performClick();
		Payments.Order order = Payments.last();
		// The order holds the deposit amount; a delta of 0 asks for an exact match.
		assertEquals(2000.0, order.amount, 0);

		MineDataPerosnalActivity unpaid = open(main, MineDataPerosnalActivity.class);
		waitFor(() -> "沈个人".equals(text(unpaid, R.id.personal_data_tv_userName)));
		// Before payment the deposit field on the profile is empty.
		assertEquals("", text(unpaid, R.id.mine_data_personal_tv_deosit));
		// Payments.pay settles the order; the check expects it to report success.
		assertTrue(Payments.pay(order.orderNo));
		MineDataPerosnalActivity paid = open(main, MineDataPerosnalActivity.class);
		waitFor(() -> "2000元".equals(text(paid, R.id.mine_data_personal_tv_deosit)));
	}

	/** A plate, mobile or QQ that another user has is refused and nothing is saved. */
	@Test
	public void editsThatClashWithAnotherUserAreRefused() {
		String other = phone();
		// The profile's mobile is replaced by `other`, since as() puts the given fields after the
		// generated account number; login still uses the generated number.
		as(1, "userName", "蒋师傅", "licenseNo", "川F60001", "mobile", other, "qq", "60001");
		MainActivity driver = as(1, "userName", "韩师傅", "licenseNo", "川F60002", "model", 1, "brand", "宇通",
				"area", "510104", "drivingLicenseNo", "510100006");
		// The driver's id is kept here because the later as() call logs in another user.
		String driverId = Fields.USERID;
		EditMonsterDataActivity master = edit(driver, MineDataMasterActivity.class, EditMonsterDataActivity.class);
		waitFor(() -> "川F60002".equals(text(master, R.id.master_et_lincenseNumber)));
		type(master, R.id.master_et_lincenseNumber, "川F60001");
		click(master, R.id.commit);
		waitFor(() -> "请确保车牌号是唯一的！".equals(ShadowToast.getTextOfLatestToast()));
		// The plate is restored to the driver's own, so the next refusal can come only from the
		// mobile clash.
		type(master, R.id.master_et_lincenseNumber, "川F60002");
		type(master, R.id.master_et_mobile, other);
		click(master, R.id.commit);
		waitFor(() -> "手机号码已被其他用户使用，请联系客服！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(master.isFinishing());

		MainActivity person = as(5, "userName", "杨个人", "phone", phone(), "qq", phone(), "area", "510104",
				"areaName", "四川省成都市锦江区");
		EditPersonalDataActivity personal = edit(person, MineDataPerosnalActivity.class, EditPersonalDataActivity.class);
		waitFor(() -> "杨个人".equals(text(personal, R.id.personal_et_userName)));
		// This QQ number belongs to the user created at the start of the test.
		type(personal, R.id.personal_et_qq, "60001");
		click(personal, R.id.tv_personal_commit);
		waitFor(() -> "qq已被其它用户使用，请联系客服！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(personal.isFinishing());
		// Both refused edits left the stored data as it was: the driver's plate is unchanged, and
		// the person's QQ was not set to the taken number.
		assertEquals("川F60002", backend.user(driverId).get("licenseNo"));
		assertFalse("60001".equals(backend.user(Fields.USERID).get("qq")));
	}

	/** A missing or malformed field keeps a company's or a guide's profile from being saved. */
	@Test
	public void aMissingOrMalformedFieldIsNotSaved() {
		MainActivity unit = as(6, "userName", "市一中", "contactName", "吕老师", "phone", phone(), "qq", phone(),
				"area", "510104", "chargeName", "施校长", "chargePhone", phone(), "chargeMobile", phone(), "chargeQq", phone());
		String unitId = Fields.USERID;
		EditDataCompanyActivity company = edit(unit, MineDataCompanyActivity.class, EditDataCompanyActivity.class);
		waitFor(() -> "吕老师".equals(text(company, R.id.share_et_contactName)));
		// The test expects this value to be refused as a charge mobile.
		type(company, R.id.share_et_chargeMobile, "02812345678");
		click(company, R.id.share_tv_commit);
		waitFor(() -> "请输入正确手机号！".equals(ShadowToast.getTextOfLatestToast()));
		// The mobile is still malformed, yet the required-field toast is expected, so the
		// required-field check runs before the mobile format check.
		type(company, R.id.share_et_contactName, "");
		click(company, R.id.share_tv_commit);
		waitFor(() -> "带*号为必填项！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(company.isFinishing());

		MainActivity guider = as(8, "userName", "孔导游", "age", 28, "leadAge", "3", "qq", phone(), "area", "510104",
				"language", "英语", "level", "初级", "adeptLine", "峨眉山", "adeptNation", 4);
		EditDataGuideActivity guide = edit(guider, MIneDataGuideActivity.class, EditDataGuideActivity.class);
		waitFor(() -> "28".equals(text(guide, R.id.guider_et_age)));
		// The age is cleared so the commit is refused with the age toast.
		type(guide, R.id.guider_et_age, "");
		click(guide, R.id.tv_guider_commit);
		waitFor(() -> "请输入年龄！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(guide.isFinishing());
		// The stored age is still the Integer 28 from setup, because as() keeps each value's type.
		assertEquals(28, backend.user(Fields.USERID).get("age"));
		assertEquals("吕老师", backend.user(unitId).get("contactName"));
	}

	/** The car forms refuse another user's mobile, a missing field, a malformed or taken plate; deleting needs a choice. */
	@Test
	public void carFormsRefuseWhatIsWrongOrTaken() throws Exception {
		String other = phone();
		as(1, "userName", "秦师傅", "mobile", other, "licenseNo", "川F70001");
		MainActivity main = as(2, "userName", "许家车队");
		MyCarActivity cars = myCars(main);
		click(cars, R.id.ll_add_car);
		AddCarActivity add = next(cars, AddCarActivity.class);
		type(add, R.id.add_car_et_userName, "何司机");
		// The driver's mobile is typed in here to provoke a clash.
		type(add, R.id.add_car_et_phone, other);
		type(add, R.id.add_car_et_licenseNo, "川F70002");
		type(add, R.id.add_car_et_brand, "宇通");
		choose(add, R.id.ll_add_car_model, 0);
		// Area and licence are still missing, yet the mobile clash is reported, so the mobile
		// check comes before the required-field check.
		click(add, R.id.add_car_tv_commit);
		waitFor(() -> "手机号码已被其他用户使用，请联系客服！".equals(ShadowToast.getTextOfLatestToast()));
		type(add, R.id.add_car_et_phone, phone());
		click(add, R.id.add_car_tv_commit);
		waitFor(() -> "带*号为必填项！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(add.isFinishing());

		// This car is added straight through the backend so the edit form can be tested without
		// filling in the add form.
		backend.call("addCar.do", map("id", Fields.USERID, "userName", "何司机", "mobile", phone(), "licenseNo", "川F70003",
				"model", "1", "brand", "宇通", "area", "510104", "drivingLicenseNo", "510100007"));
		MyCarActivity list = myCars(main);
		tapCar(list, R.id.my_car_listView, "川F70003");
		EditCarDataActivity edit = next(list, EditCarDataActivity.class);
		waitFor(() -> "川F70003".equals(text(edit, R.id.add_car_et_licenseNo)));
		// A plate without the province character is expected to be refused as malformed.
		type(edit, R.id.add_car_et_licenseNo, "A70003");
		click(edit, R.id.add_car_tv_commit);
		waitFor(() -> "请输入正确车牌号！".equals(ShadowToast.getTextOfLatestToast()));
		// This plate belongs to the driver created at the start of the test, so it must clash.
		type(edit, R.id.add_car_et_licenseNo, "川F70001");
		click(edit, R.id.add_car_tv_commit);
		waitFor(() -> "请确保车牌号是唯一的！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(edit.isFinishing());

		// The list screen is still the MyCarActivity below the edit screen; its header button
		// opens the delete screen.
		click(list, R.id.header_right);
		DeleteCarActivity delete = next(list, DeleteCarActivity.class);
		// No car was tapped before confirming, so the deletion has nothing chosen.
		click(delete, R.id.delete_car_sure);
		dialog(AlertDialog.class).findViewById(R.id.coach_shuttle_sure).performClick();
		// Read at once, without waitFor, because the toast is expected without waiting for a
		// server answer.
		assertEquals("请选择车辆！！", ShadowToast.getTextOfLatestToast());
		// The car added through the backend is still stored.
		assertEquals(1, ((List<?>) backend.call("getMyCarList.do", map("id", Fields.USERID)).get("list")).size());
	}

	// ---- helpers ----

	/** Logs in as a new user of the type with the profile fields (name, value, ...). */
	private static MainActivity as(int type, Object... fields) {
		// Each call makes a fresh account from phone(), so every user a test creates has its own
		// login.
		Map<String, Object> profile = new HashMap<String, Object>();
		String account = phone();
		profile.put("mobile", account);
		// Fields come as name/value pairs: ("userName", "王师傅", "licenseNo", "川F10001") puts
		// userName at i = 0 and licenseNo at i = 2. An odd count makes fields[i + 1] throw, and a
		// name that is not a String throws on the cast.
		for (int i = 0; i < fields.length; i += 2) {
			profile.put((String) fields[i], fields[i + 1]);
		}
		// The password is the same for every user; it only has to match the login on the next
		// line.
		backend.createUser(type, account, "pw", profile);
		return login(account, "pw");
	}

	/** Logs in as a new user of the type with the profile fields (name, value, ...) and opens his profile. */
	private static <T extends Activity> T profile(int type, Class<T> screen, Object... fields) {
		// Logs in, then opens the given profile class from the avatar of the returned home screen.
		return open(as(type, fields), screen);
	}

	/** Opens the user's profile from the home screen's avatar. */
	private static <T extends Activity> T open(MainActivity main, Class<T> profile) {
		// The avatar click starts the profile; next() returns the screen it started as the given
		// class.
		click(main, R.id.mine_header_image);
		return next(main, profile);
	}

	/** Opens the user's profile and from it the edit screen. */
	private static <T extends Activity> T edit(MainActivity main, Class<? extends Activity> profile, Class<T> edit) {
		Activity screen = open(main, profile);
		// On each profile screen the header's right button starts the edit screen.
		click(screen, R.id.header_right);
		return next(screen, edit);
	}

	/** The fleet's My cars, from its profile. */
	private static MyCarActivity myCars(MainActivity main) {
		MineDataCompanyActivity profile = open(main, MineDataCompanyActivity.class);
		// The profile row for the fleet's cars starts the car list.
		click(profile, R.id.ll_share_my_car);
		return next(profile, MyCarActivity.class);
	}

	/** Taps the row, picks the item of the single-choice dialog it opens and confirms. */
	private static void choose(Activity screen, int row, int item) {
		click(screen, row);
		AlertDialog dialog = dialog(AlertDialog.class);
		// The click goes through the dialog list's shadow, then the positive button confirms.
		// settle() lets the screen apply the choice before the caller reads it.
		shadowOf(dialog.getListView()).performItemClick(item);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Taps the area field and picks 四川省成都市武侯区 in the city picker. */
	private static void area(Activity screen, int field) {
		click(screen, field);
		CityPickerActivity picker = next(screen, CityPickerActivity.class);
		// Province, city and district are picked in turn in the same list view, each pick
		// refilling it with the next level.
		pick(picker, R.id.lv_city_picker, "四川省");
		pick(picker, R.id.lv_city_picker, "成都市");
		pick(picker, R.id.lv_city_picker, "武侯区");
		// The picker's result is delivered to the screen that started it, which fills the area
		// field.
		returnResult(screen, picker);
	}

	/** Opens the licence screen from the row, types the number, uploads a photo and hands it back. */
	private static void drivingLicense(Activity screen, int row, String number) throws Exception {
		click(screen, row);
		DriveLicenseActivity license = next(screen, DriveLicenseActivity.class);
		type(license, R.id.et_drive_license_number, number);
		upload(license, R.id.tv_drive_license_front);
		// 上传的回答到了才能提交
		waitFor(() -> {
			click(license, R.id.tv_drive_license_commit);
			return license.isFinishing();
		});
		returnResult(screen, license);
	}

	/** Taps the row of a car list that shows the plate, once the list shows it. */
	private static void tapCar(Activity screen, int listId, String plate) {
		// The pull-to-refresh wrapper holds the real ListView whose rows are searched.
		ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
		waitFor(() -> row(list, plate) != null);
		// The row is looked up again after the wait; the click goes to the row's inner item view,
		// not the row itself.
		row(list, plate).findViewById(R.id.item).performClick();
	}

	/**
	 * Only the list's current child views are searched, so a row that has not been laid out is not
	 * found. Returns the first child whose texts contain the text, or null.
	 */
	private static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Pairs are read as key, value, the same way as() reads them; an odd count throws on pairs[i +
	 * 1].
	 */
	private static Map<String, String> map(String... pairs) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	/**
	 * Taps the button that adds a picture, picks a small PNG from the gallery and crops it; the
	 * screen uploads it to the backend.
	 */
	private static void upload(Activity screen, int button) throws Exception {
		click(screen, button);
		// The photo dialog offers the album; that choice starts a gallery request for a result.
		dialog(PhoneSettingDialog.class).findViewById(R.id.tv_phone_setting_album).performClick();
		Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
		// This check confirms the started request is a content pick before a file is fed back to
		// it.
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		File png = new File(screen.getCacheDir(), "picked.png");
		// A 40×40 RGB image with one pixel set is enough to be a valid PNG.
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		image.setRGB(10, 10, 0xff0000);
		ImageIO.write(image, "png", png);
		// Handing the file URI back as the gallery result makes the screen start the crop screen
		// next.
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Intent cropping = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The crop activity is built directly from the screen's intent, so it sees the same source
		// and settings the screen asked for.
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
		// 裁剪框在后台准备好之前点“完成”不起作用
		waitFor(() -> {
			crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
			return crop.isFinishing();
		});
		// The latest upload request is recorded before the crop result is delivered.
		Map<String, String> before = backend.lastRequest("uploadImg.do");
		shadowOf(screen).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		// The wait compares by reference, so any newer upload request counts, even one with the
		// same fields as the last.
		waitFor(() -> backend.lastRequest("uploadImg.do") != before);
	}
}
