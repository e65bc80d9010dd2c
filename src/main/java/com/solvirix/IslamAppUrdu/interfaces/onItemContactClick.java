/*
 * Callback that passes a clicked contact and its list position.
 */
package com.solvirix.IslamAppUrdu.interfaces;

import com.solvirix.IslamAppUrdu.model.ContactListModel;

public interface onItemContactClick {

    public void onitemListener(ContactListModel mContact, int position);
}
