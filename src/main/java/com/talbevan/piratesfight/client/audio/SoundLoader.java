package com.talbevan.piratesfight.client.audio;

/**
 * Names one sound file among the downloaded resources. The file name starts with "/" so that it
 * can be appended to the resources directory, as SoundPlayer does. Two loaders naming the same
 * file are equal, so SoundPlayer's cache keeps one sample per file.
 */
public final class SoundLoader {

	public static final SoundLoader GONG = load("gong.ogg");
	public static final SoundLoader CANNON_MIDDLE = load("cannon_middle.ogg");
	public static final SoundLoader SHOT_HIT_1 = load("shot_hit_1.ogg");
	public static final SoundLoader SHOT_HIT_2 = load("shot_hit_2.ogg");
	public static final SoundLoader MISS_SPLASH_1 = load("miss_splash_1.ogg");
	public static final SoundLoader MISS_SPLASH_2 = load("miss_splash_2.ogg");
	public static final SoundLoader INSTALL_SAIL = load("install_sail.ogg");
	public static final SoundLoader INSTALL_CANNON = load("install_cannon.ogg");
	public static final SoundLoader INSTALL_ARMOR = load("install_armor.ogg");
	public static final SoundLoader INSTALL_SHIP = load("install_ship.ogg");
	public static final SoundLoader INSTALL_MAGIC = load("install_magic.ogg");
	public static final SoundLoader INSTALL_GOLD = load("install_gold.ogg");
	public static final SoundLoader INSTALL_CANNONBALL = load("install_cannonball.ogg");

	private final String fileName;

	private SoundLoader(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * The sound of that name in the resources' sounds folder, e.g. "win.ogg" gives
	 * "/sounds/win.ogg".
	 */
	public static SoundLoader load(String name) {
		return new SoundLoader("/sounds/" + name);
	}

	public String getFileName() {
		return fileName;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SoundLoader && fileName.equals(((SoundLoader) o).fileName);
	}

	@Override
	public int hashCode() {
		return fileName.hashCode();
	}

	@Override
	public String toString() {
		return fileName;
	}
}
