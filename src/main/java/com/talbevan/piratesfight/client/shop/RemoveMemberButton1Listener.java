/*
 * Opens the owner's remove-member dialog for the FleetMember bound at construction, passing its
 * client id and login. The removal itself is not sent from here.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.FleetMember;

class RemoveMemberButton1Listener implements View.OnClickListener {

    final FleetTabView owner;
    final FleetMember member;

    RemoveMemberButton1Listener(FleetTabView owner, FleetMember member) {
        this.owner = owner;
        this.member = member;
    }

    public void onClick(View view) {
        owner.showRemoveMemberDialog(member.getClientID(), member.getClientLogin());
    }
}
