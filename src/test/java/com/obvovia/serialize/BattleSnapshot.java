package com.obvovia.serialize;

import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.GameStaticObject;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;

import java.util.List;

/**
 * A top-level message for the tests, built from the game's own entities, while GameRequest and
 * GameResponse wait for the classes they carry (Vector2d, the battle engine) to compile.
 */
@Entity(id = 42)
public class BattleSnapshot {

	@Member(id = 1, type = PlayerInfo.class)
	private List players;

	@Member(id = 2, type = GameStaticObject.class)
	private GameStaticObject island;

	@Member(id = 3, type = GameSide.class)
	private GameSide winner;

	@Member(id = 5, type = Long.class)
	private Long requestIndex;

	public List getPlayers() {
		return players;
	}

	public void setPlayers(List players) {
		this.players = players;
	}

	public GameStaticObject getIsland() {
		return island;
	}

	public void setIsland(GameStaticObject island) {
		this.island = island;
	}

	public GameSide getWinner() {
		return winner;
	}

	public void setWinner(GameSide winner) {
		this.winner = winner;
	}

	public Long getRequestIndex() {
		return requestIndex;
	}

	public void setRequestIndex(Long requestIndex) {
		this.requestIndex = requestIndex;
	}
}
