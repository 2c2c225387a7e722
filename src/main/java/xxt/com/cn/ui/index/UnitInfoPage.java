package xxt.com.cn.ui.index;

/**
 * 单位增量指标页：与个人页相同，查的是单位申请编码
 */
class UnitInfoPage extends PersonInfoPage {

	UnitInfoPage(IndexIncrement activity) {
		super(activity, "unit");
	}

	final void CheckInUnitInfo() {
		CheckInPersonInfo();
	}

	final void UnitDateClick() {
		PersonDateClick();
	}
}
