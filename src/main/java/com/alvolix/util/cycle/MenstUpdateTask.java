/*
 * Confirmation dialog that replaces a stored cycle with an edited one. Confirming deletes the old
 * cycle's rows, inserts the new record with a service id of "1", adds it to MenstCycleUtil and
 * reports it through the listener. Cancelling only closes the dialog.
 */
package com.alvolix.util.cycle;

import android.content.Context;

import calendar.CalMenstDB;

import com.alvolix.widget.DefaultDialog;

// 分析处理月经更新
final class MenstUpdateTask extends DefaultDialog {
	final CalMenstDB oldRecord;
	final CalMenstDB newRecord;
	final MenstCycleUtil.MenstSaveCallback listener;

	MenstUpdateTask(final Context context, final CalMenstDB old,
			final CalMenstDB updateCmd,
			final MenstCycleUtil.MenstSaveCallback listener) {
		super(context);
		this.oldRecord = old;
		this.newRecord = updateCmd;
		this.listener = listener;
	}

	/**
	 * Removes the old cycle's rows, stores the new record and reports it, then closes the
	 * dialog.
	 */
	@Override
	public void onConfirm() {
		// 按周期ID删除旧数据
		MenstDb.deleteByCalId(context2, oldRecord.getCalId());
		// 检查更新包含记录
		MenstCycleUtil.removeSameComeDay(oldRecord);
		newRecord.setService_id("1");
		try {
			MenstDb.insertMenst(context2, newRecord);
			MenstCycleUtil.addRecord(context2, newRecord);
			if (listener != null) {
				listener.onSaved(newRecord);
			}
		} catch (Exception e) {
			// insertMenst catches its own errors, so this branch is reached only when addRecord or
			// onSaved throws.
			if (listener != null) {
				listener.onSavedWithMessage(newRecord, "数据库更新失败");
			}
		}
		// clear
		dismiss();
	}

	@Override
	public void onCancel() {
		// clear
		dismiss();
	}
}
