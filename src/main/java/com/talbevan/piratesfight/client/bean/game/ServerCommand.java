package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;

/**
 * A command of the server to the battle screen. No client code reads its content.
 */
@Entity
public class ServerCommand {
}
