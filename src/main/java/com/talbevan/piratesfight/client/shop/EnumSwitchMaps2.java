/*
 * Holds lookup tables that turn each constant of seven enums into a small case number. They are
 * filled once, when the class is initialized. Each table is indexed by the constant's ordinal and
 * holds 1..n in the order listed here, so code can branch on a fixed int rather than on the enum
 * itself. The slot for any constant not listed, or whose constant is absent at run time, stays at
 * the array default of 0, which matches none of the numbers given.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.BanResult;
import com.talbevan.piratesfight.client.bean.client.ShipRepairStatus;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetState;
import com.talbevan.piratesfight.client.bean.fleet.FleetStatus;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;

/* package-private */class EnumSwitchMaps2 {

    /**
     * Sized from values().length so every BanResult ordinal has a slot. This array is allocated in
     * its own initializer, which runs before the static block. The six tables below are blank
     * finals, so the static block must assign each of them exactly once.
     */
    static final int[] banResultMaps = new int[BanResult.values().length];
    static final int[] messageStatusMaps;
    static final int[] shipRepairStatusMaps;
    static final int[] clientStatusMaps;
    static final int[] fleetStateMaps;
    static final int[] fleetActionMaps;
    static final int[] fleetStatusMaps;

    static{
        // Each entry sits in its own try. A NoSuchFieldError, raised when the enum loaded at run
        // time lacks that constant, then leaves only that one slot at 0, and the rest of the table
        // and of class initialization still complete. Example: if BanResult.OK had ordinal 0,
        // banResultMaps[0] would become 1.
        try{
            banResultMaps[BanResult.OK.ordinal()] = 1;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            banResultMaps[BanResult.MODERATOR_ACCESS_ERROR.ordinal()] = 2;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            banResultMaps[BanResult.BAN_REASON_EMPTY.ordinal()] = 3;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            banResultMaps[BanResult.USER_ALREADY_BAN.ordinal()] = 4;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            banResultMaps[BanResult.ERROR.ordinal()] = 5;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        // Each table is allocated before the try blocks that write to it; the allocation has to
        // come first for those writes to be legal.
        messageStatusMaps = new int[MessageStatus.values().length];

        try{
            messageStatusMaps[MessageStatus.IGNORE.ordinal()] = 1;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            messageStatusMaps[MessageStatus.INNER_ERROR.ordinal()] = 2;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            messageStatusMaps[MessageStatus.LIMIT.ordinal()] = 3;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            messageStatusMaps[MessageStatus.SPAM.ordinal()] = 4;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            messageStatusMaps[MessageStatus.SUCCESS.ordinal()] = 5;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        // Case numbers restart at 1 in every table, so 1 means OK here but IGNORE in
        // messageStatusMaps; a number only has meaning together with its table.
        shipRepairStatusMaps = new int[ShipRepairStatus.values().length];

        try{
            shipRepairStatusMaps[ShipRepairStatus.OK.ordinal()] = 1;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            shipRepairStatusMaps[ShipRepairStatus.NO_MONEY.ordinal()] = 2;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            shipRepairStatusMaps[ShipRepairStatus.ERROR.ordinal()] = 3;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        clientStatusMaps = new int[ClientStatus.values().length];

        try{
            clientStatusMaps[ClientStatus.NOT_READY.ordinal()] = 1;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            clientStatusMaps[ClientStatus.IN_BALANCER.ordinal()] = 2;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            clientStatusMaps[ClientStatus.IN_BATTLE.ordinal()] = 3;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            clientStatusMaps[ClientStatus.OFFLINE.ordinal()] = 4;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            clientStatusMaps[ClientStatus.READY.ordinal()] = 5;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        // The case number comes from the position in this listing, not from the enum's declaration
        // order: DISMISSED reads as 3 whatever its ordinal is.
        fleetStateMaps = new int[FleetState.values().length];

        try{
            fleetStateMaps[FleetState.ALIVE.ordinal()] = 1;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStateMaps[FleetState.IN_BATTLE.ordinal()] = 2;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStateMaps[FleetState.DISMISSED.ordinal()] = 3;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStateMaps[FleetState.IN_BALANCER.ordinal()] = 4;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        // Only two FleetAction constants get case numbers; if the enum has more, those read as 0.
        fleetActionMaps = new int[FleetAction.values().length];

        try{
            fleetActionMaps[FleetAction.REMOVE_FLEET_MEMBER.ordinal()] = 1;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetActionMaps[FleetAction.REMOVE_FLEET.ordinal()] = 2;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        // The largest table, with case numbers 1 through 19; for example, FleetStatus.ERROR reads
        // as 8 and INVITE_ONLY_FRIENDS as 19.
        fleetStatusMaps = new int[FleetStatus.values().length];

        try{
            fleetStatusMaps[FleetStatus.OK.ordinal()] = 1;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.INVITES_LIMIT.ordinal()] = 2;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.FLEET_ALREADY_EXIST.ordinal()] = 3;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.FLEET_NOT_EXIST.ordinal()] = 4;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.PLAYER_IS_IN_FLEET.ordinal()] = 5;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.YOUR_FLEET_IS_FULL.ordinal()] = 6;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.FLEET_IS_FULL.ordinal()] = 7;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.ERROR.ordinal()] = 8;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.SHIP_NOT_REPAIR.ordinal()] = 9;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.FLEET_IN_BALANCER.ordinal()] = 10;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.FLEET_IN_BATTLE.ordinal()] = 11;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.FLEET_CREATE_LEVEL_ERROR.ordinal()] = 12;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.FLEET_OWNER_ERROR.ordinal()] = 13;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.FLEET_IS_REMOVE.ordinal()] = 14;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.PLAYER_UNDEFINED_IN_FLEET.ordinal()] = 15;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.INVITE_ALREADY_EXIST.ordinal()] = 16;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.INVITE_YOUR_SELF.ordinal()] = 17;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            fleetStatusMaps[FleetStatus.IGNORE.ordinal()] = 18;
        }catch(NoSuchFieldError noSuchFieldError){
        }

        try{
            // This is the last write. After it this class never writes the tables again, although
            // final fixes only the array references, not their contents.
            fleetStatusMaps[FleetStatus.INVITE_ONLY_FRIENDS.ordinal()] = 19;
        }catch(NoSuchFieldError noSuchFieldError){}
    }
}
