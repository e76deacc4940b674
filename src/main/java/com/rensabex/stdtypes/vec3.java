package com.rensabex.stdtypes;

/**
 * Plain three-component vector; the native side reads and fills its x, y and z fields.
 */
public class vec3 {
	public float x;
	public float y;
	public float z;

	public vec3(){
	}

	public vec3(float x, float y, float z){
		set(x, y, z);
	}

	public vec3(vec3 other){
		set(other.x, other.y, other.z);
	}

	public void set(float x, float y, float z){
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
