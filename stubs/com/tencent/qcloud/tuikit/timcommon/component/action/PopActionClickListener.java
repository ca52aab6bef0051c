// Stand-in for Tencent Cloud TIMCommon's pop-up menu click listener (plain stand-in).
package com.tencent.qcloud.tuikit.timcommon.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
