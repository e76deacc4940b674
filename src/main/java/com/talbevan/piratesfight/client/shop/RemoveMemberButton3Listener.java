/*
 * Binds one FleetMember to a click. Each click calls showRemoveMemberDialog with that member's id
 * and login, so both are read at click time, not at construction.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetMember;

class RemoveMemberButton3Listener implements View.OnClickListener {

    final FleetTabView owner;
    final FleetMember member;

    RemoveMemberButton3Listener(FleetTabView owner, FleetMember member) {
        this.owner = owner;
        this.member = member;
    }

    public void onClick(View view) {
        owner.showRemoveMemberDialog(member.getClientID(), member.getClientLogin());
    }
}
