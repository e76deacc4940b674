/*
 * Carries the parameters of one cannon shot as twelve serialized members: projectile radius, ball
 * and cannon types, launch velocity, gravity, distance, trajectory type and three positions. Apart
 * from accessors it only formats itself in toString.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.aiming.TrajectoryType;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;

@Entity
public class ServerShot {

	/**
	 * Member ids run from 1 to 12 in declaration order, each used once, and each type argument
	 * matches the field's declared type.
	 */
	@Member(id = 1, type = float.class)
	private float radius;
	@Member(id = 2, type = long.class)
	private long startID;
	/**
	 * Game side is kept as a plain int, and no range is checked here.
	 */
	@Member(id = 3, type = int.class)
	private int gameSide;
	@Member(id = 4, type = CannonType.class)
	private CannonType cannonType;
	@Member(id = 5, type = BallType.class)
	private BallType ballType;
	@Member(id = 6, type = float.class)
	private float velocity;
	@Member(id = 7, type = float.class)
	private float gravity;
	/**
	 * The three vectors localPosition, startWorld and destinationWorld stay null until set; the
	 * getters and setters hand over the same instances.
	 */
	@Member(id = 8, type = Vector3d.class)
	private Vector3d localPosition;
	@Member(id = 9, type = Vector3d.class)
	private Vector3d startWorld;
	@Member(id = 10, type = Vector3d.class)
	private Vector3d destinationWorld;
	@Member(id = 11, type = float.class)
	private float distance;

	@Member(id = 12, type = TrajectoryType.class)
	private TrajectoryType trajectory;
	

	/**
	 * Leaves the floats at 0, startID at 0 and every object member null, so a fresh instance means
	 * nothing until its setters or deserialization run.
	 */
	public ServerShot() {
		super();
	}

	public long getStartID() {
		return startID;
	}

	/**
	 * The parameter is named ownerID, but its value is stored as startID.
	 */
	public void setStartID(long ownerID) {
		this.startID = ownerID;
	}

	public CannonType getCannonType() {
		return cannonType;
	}

	public void setCannonType(CannonType cannonType) {
		this.cannonType = cannonType;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public BallType getBallType() {
		return ballType;
	}

	public void setBallType(BallType ballType) {
		this.ballType = ballType;
	}

	public int getGameSide() {
		return gameSide;
	}

	public void setGameSide(int gameSide) {
		this.gameSide = gameSide;
	}

	public float getGravity() {
		return gravity;
	}

	public void setGravity(float gravity) {
		this.gravity = gravity;
	}

	public Vector3d getLocalPosition() {
		return localPosition;
	}

	public void setLocalPosition(Vector3d localPosition) {
		this.localPosition = localPosition;
	}

	public Vector3d getDestinationWorld() {
		return destinationWorld;
	}

	public void setDestinationWorld(Vector3d destinationWorld) {
		this.destinationWorld = destinationWorld;
	}

	public float getVelocity() {
		return velocity;
	}

	public void setVelocity(float velocity) {
		this.velocity = velocity;
	}

	public Vector3d getStartWorld() {
		return startWorld;
	}

	public void setStartWorld(Vector3d startWorld) {
		this.startWorld = startWorld;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public TrajectoryType getTrajectory() {
		return trajectory;
	}

	public void setTrajectory(TrajectoryType trajectory) {
		this.trajectory = trajectory;
	}

	/**
	 * Lists ten members and leaves out distance and trajectory, so two shots that differ only in
	 * those print the same.
	 */
	@Override
	public String toString() {
		return "ServerShot{" +
				"radius=" + radius +
				", startID=" + startID +
				", gameSide=" + gameSide +
				", cannonType=" + cannonType +
				", ballType=" + ballType +
				", velocity=" + velocity +
				", gravity=" + gravity +
				", localPosition=" + localPosition +
				", startWorld=" + startWorld +
				", destinationWorld=" + destinationWorld +
				'}';
	}
}
