package xxt.com.cn.ui.driving;

/**
 * 在界面线程重建驾校列表
 */
class DriveEduUpdateTask implements Runnable {
	private final DriveEdu edu;

	DriveEduUpdateTask(DriveEdu edu) {
		this.edu = edu;
	}

	@Override
	public void run() {
		DriveEdu.showCorpList(edu);
	}
}
