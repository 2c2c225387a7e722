package xxt.com.cn.ui.driving;

/**
 * 培训过程标签：各科目已完成和要求的学时
 */
class ProcessTab extends InfoTab {

	ProcessTab(Trainee trainee) {
		super(trainee, trainee.processContent);
	}
}
