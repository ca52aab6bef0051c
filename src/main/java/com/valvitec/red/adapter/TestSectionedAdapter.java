/*
 * Satisfies the SectionedBaseAdapter contract with fixed empty answers: zero sections, zero items
 * in any section, id 0, and null for every item and view, so there is no data behind it to show.
 */
package com.valvitec.red.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valvitec.red.widget.pinnedheaderlistview.SectionedBaseAdapter;

public class TestSectionedAdapter extends SectionedBaseAdapter {

  @Override
  public Object getItem(int section, int position) {
    return null;
  }

  @Override
  public long getItemId(int section, int position) {
    return 0;
  }

  @Override
  public int getSectionCount() {
    return 0;
  }

  @Override
  public int getCountForSection(int section) {
    return 0;
  }

  @Override
  public View getItemView(int section, int position, View convertView, ViewGroup parent) {
    return null;
  }

  @Override
  public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
    return null;
  }
}
