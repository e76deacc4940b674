/*
 * Shows one short-lived battle effect in a 3D scene, placed at a ship's position: floating damage
 * or heal text, an icon sprite, or a particle effect, depending on type. createModel must run
 * first; it resolves the ship, builds the model and adds it to the scene. tact then animates and
 * fades the model each frame from the accumulated time and liveTime. removeModel detaches the
 * model using the scene that createModel saved. The serialized members describe the effect, while
 * the transient fields hold the ship, scene, model and colour that these three methods share at
 * runtime.
 */
package com.talbevan.piratesfight.client.bean.game;

import android.os.SystemClock;

import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.rensabex.core.Scene;
import com.rensabex.effects.Effect;
import com.rensabex.effects.ParticlesEffect;
import com.rensabex.glfont.TextObject;
import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.engine.GameEngine;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.gui.Color4;

@Entity
public class TemporaryObject {

    protected transient long startTime = SystemClock.elapsedRealtime();
    
    @Member(id = 1, type = Long.class)
    protected Long id;
	@Member(id = 2, type = int.class)
	protected int x;
	@Member(id = 3, type = int.class)
	protected int y;
	@Member(id = 4, type = int.class)
	protected int z;
	@Member(id = 5, type = long.class)
	protected long liveTime;
	@Member(id = 6, type = TemporaryType.class)
	protected TemporaryType type;
	@Member(id = 7, type = String.class)
	protected String value;
	/**
	 * Only stored and returned; createModel looks the ship up by id, not by this value.
	 */
	@Member(id = 8, type = Long.class)
	protected Long idMovingObject;
	

	private transient BattleShip movingObject;
	private transient Scene scene;
	private transient Object3d model;
	private transient Color4 baseColor;
	/**
	 * Scratch vector filled with the ship's health bar position; half of its z sets the height of
	 * the HEALTH_MINUS, MY_HITS and CRIT models.
	 */
	private transient Vector3d temp = new Vector3d();
    private transient float time = 0.f;

	public TemporaryObject() {
		super();
	}
	
	/**
	 * Leaves movingObject null, so createModel resolves the ship from this id through the engine.
	 */
	public TemporaryObject(long id, long liveTime, TemporaryType type, String value) {
		super();
		this.id = id;	
		this.liveTime = liveTime;
		this.type = type;
		this.value = value;
	}

	public TemporaryObject(BattleShip movingObject, long liveTime, TemporaryType type, String value) {
		super();	
		this.movingObject = movingObject;
		this.liveTime = liveTime;
		this.type = type;
		this.value = value;
	}

	public void createModel(GameEngine engine, Scene scene){

		// The lookup runs only when no ship was given and an id is set; if it finds nothing, the
		// stored x, y and z are used unchanged.
		if(movingObject==null && id!=null){
			movingObject = engine.findById(id);
		}
		
		if(movingObject!=null){
			// Positions are truncated toward zero, so 12.9 becomes 12 and -3.7 becomes -3; only x
			// and z are used to place models below.
			x = (int)movingObject.getRoot().getPositionX();
			y = (int)movingObject.getRoot().getPositionY();
			z = (int)movingObject.getRoot().getPositionZ();	
			movingObject.fillHealthBarPosition(temp);			
		}
		
		this.scene = scene;	
		
		// A null type throws NullPointerException; a type without a case here creates no model,
		// and tact then only counts time.
		switch (type){
		case HEALTH_MINUS:
			TextObject text = new TextObject();	
	        text.setPosition(x, temp.z * 0.5f, z);	       
	        text.setBasePoint(-2, 0);
	        
	        text.setText(value);
	        text.setFont("comic.ttf");	        	        
	        text.setSize(30.f);	        	        
	        
	        text.setColor(0.7647f, 0.3608f, 0.0941f, 1.0f);
	        // baseColor repeats the text colour so that tact can reapply it with a scaled alpha,
	        // so the two must change together.
	        baseColor = new Color4(0.7647f, 0.3608f, 0.0941f, 1.0f);
	        
	        text.setMode(2);
	        
	        text.force2DObject(true);
	        text.noZTest(true);
			scene.addChild(text);	
			
			model = text;
			break;
		
		case MY_HITS:
			TextObject text1 = new TextObject();	
			text1.setPosition(x, temp.z * 0.5f, z);	       
			text1.setBasePoint(2, 0);
	        
	        text1.setText(value);
	        text1.setFont("comic.ttf");	        	        
	        text1.setSize(30.f);	        	        
	        
	        text1.setColor(0.5333f, 0.0941f, 0.0941f, 1.0f);
	        baseColor = new Color4(0.5333f, 0.0941f, 0.0941f, 1.0f);
	       
	        text1.setMode(2);
	        
	        text1.force2DObject(true);
	        text1.noZTest(true);
			scene.addChild(text1);	

			model = text1;
			break;
			
		case HEALTH_PLUS:
			TextObject text2 = new TextObject();	
			text2.setPosition(x, 10, z);	       
			text2.setBasePoint(0.5f, 0);
	        
			text2.setText(value);
			text2.setFont("comic.ttf");	        	        
			text2.setSize(26.26f);	        	        
	        
			text2.setColor(0.1255f, 0.4078f, 0.1451f, 1.0f);
	        baseColor = new Color4(0.1255f, 0.4078f, 0.1451f, 1.0f);
	        
	        text2.setMode(2);
	        
	        text2.force2DObject(true);
	        text2.noZTest(true);
			scene.addChild(text2);	

			model = text2;
			break;
			
		// For this type and the next two, value names the texture, and a null value leaves model
		// null.
		case AWARDS:
			if(value!=null){
				Rect2d rect = new Rect2d();
				rect.setTexture(value);
				rect.setTextureCoords(0, 0, 1, 1);
				rect.setSize(50, 50);
				rect.setPosition(x, 50, z);
				rect.setBasePoint(0.5f, 0.0f);
				rect.setMode(2);
				scene.addChild(rect);
				model = rect;
			}
			break;
			
		case DROP:
			if(value!=null){
				Rect2d rect = new Rect2d();
				rect.setTexture(value);
				rect.setTextureCoords(0, 0, 1, 1);
				rect.setSize(50, 50);
				rect.setPosition(x, 50, z);
				rect.setBasePoint(0.5f, 0.0f);
				rect.setMode(2);
				scene.addChild(rect);
				model = rect;
			}
			break;
			
		case MONEYPVP:
			if(value!=null){
				Rect2d rect = new Rect2d();
				rect.setTexture(value);
				rect.setTextureCoords(0, 0, 1, 1);
				rect.setSize(50, 50);
				// MONEYPVP starts at height 100, above the 50 used by AWARDS and DROP, and tact
				// moves it down instead of up.
				rect.setPosition(x, 100, z);
				rect.setBasePoint(0.5f, 0.0f);
				rect.setMode(2);
				scene.addChild(rect);
				model = rect;
			}
			break;	
		case EXPLOSION:
			Effect expl = new Effect(5);
			expl.setPosition(x, 50, z);
			scene.addChild(expl);
			model = expl;            			
			break;
		case WATER_EXPLOSION:
			Effect wexpl = new Effect(7);
			wexpl.setPosition(x, 0, z);
			scene.addChild(wexpl);
			model = wexpl;            			
			break;
		case CRIT:
			if(value!=null){
			    Rect2d rect2 = new Rect2d();
			    rect2.setTexture(value);
			    rect2.setTextureCoords(0, 0, 1, 1);
			    rect2.setSize(40, 40);
			    rect2.setPosition(x, temp.z * 0.5f, z);
			    rect2.setBasePoint(-2f, 0.0f);
			    rect2.setMode(2);
			    rect2.force2DObject(true);
			    rect2.noZTest(true);
			    scene.addChild(rect2);
			    model = rect2;
			}
		    break;
		}
		

	}
	
	/**
	 * time grows before the null-model check, so it keeps counting without a model. With liveTime
	 * 2000 and time 0.5 the factor is 1 - 500/2000 = 0.75, and it reaches 0 at time 2. The factor
	 * is not clamped, so later frames give negative values, and a liveTime of 0 gives an infinite
	 * or NaN factor.
	 */
	public void tact(float elapsedTime){
		
		time += elapsedTime;
		if(model==null){
			return;
		}
		// fades from 1 to 0 over the object's live time
		float factor = 1.f - time * 1000.f / liveTime;
				
		switch (type){
		// Base point x starts at -2 and moves by 2 per unit of time, so at time 1.5 it is -5; both
		// the text alpha and the outline alpha scale with factor.
		case HEALTH_MINUS:
			((TextObject)model).setBasePoint(-2 - 2.f * time, 0);
			((TextObject)model).setColor(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), baseColor.getAlpha() * factor);
			((TextObject)model).setStrokeColor(0.f, 0.f, 0.f, 1.f * factor);			
			break;
			
		case MY_HITS:
			((TextObject)model).setBasePoint(2 + 2.f * time, 0);
			((TextObject)model).setColor(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), baseColor.getAlpha() * factor);	
			((TextObject)model).setStrokeColor(0.f, 0.f, 0.f, 1.f * factor);				
			break;
			
		// Rises 50 units per unit of elapsed time, so a frame of 0.2 adds 10 to y; the colour
		// fades in the same way as the other texts.
		case HEALTH_PLUS:
			model.setPositionY(model.getPositionY() + 50.f*elapsedTime);	
			((TextObject)model).setColor(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), baseColor.getAlpha() * factor);	
			((TextObject)model).setStrokeColor(0.f, 0.f, 0.f, 1.f * factor);				
			break;
			
		case AWARDS:
			model.setPositionY(model.getPositionY() + 50.f*elapsedTime);		
			break;
			
		case DROP:
			model.setPositionY(model.getPositionY() + 50.f*elapsedTime);	
			break;
			
		// Follows the ship's x and z each frame when a ship is known, while sinking 50 units per
		// unit of time.
		case MONEYPVP:
			if(movingObject!=null){
				model.setPositionX(movingObject.getRoot().getPositionX());				
				model.setPositionZ(movingObject.getRoot().getPositionZ());	
			}
				
			model.setPositionY(model.getPositionY() - 50.f * elapsedTime);
			break;
			
		// The sprite drifts by 1 per unit of time, half the rate of the texts, and the alpha of
		// its colour multiplier follows factor.
		case CRIT:
			((Rect2d)model).setBasePoint(-2 - time, 0.0f);
			((Rect2d)model).setColorMul(1.f, 1.f, 1.f, factor);
		}		
		
	}
	
	/**
	 * Acts only when createModel built a model, and uses the scene saved then. ParticlesEffect
	 * models stay in the scene, and model is not cleared, so a second call repeats removeChild.
	 */
	public void removeModel(){
		if(model!=null){
            if (!(model instanceof ParticlesEffect)) {
            	scene.removeChild(model);	
            }
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getZ() {
		return z;
	}

	public void setZ(int z) {
		this.z = z;
	}

	public long getLiveTime() {
		return liveTime;
	}

	public void setLiveTime(long liveTime) {
		this.liveTime = liveTime;
	}

	public TemporaryType getType() {
		return type;
	}

	public void setType(TemporaryType type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Besides storing the string, updates a live TextObject model at once; sprite models keep the
	 * texture they were built with.
	 */
	public void setValue(String value) {
		this.value = value;
		if(model!=null && model instanceof TextObject){
			((TextObject)model).setText(value);
		}
	}
	
	
	  public Long getIdMovingObject() {
			return idMovingObject;
	  }

	  public void setIdMovingObject(Long idMovingObject) {
		  this.idMovingObject = idMovingObject;
	  }
	  
	  public void setMovingObject(BattleShip movingObject) {
		  this.movingObject = movingObject;
	  }
	 
	  
	  
	@Override
	public String toString() {
		return "TemporaryObject{" +
				"startTime=" + startTime +
				", id=" + id +
				", x=" + x +
				", y=" + y +
				", z=" + z +
				", liveTime=" + liveTime +
				", type=" + type +
				", value='" + value + '\'' +
				", idMovingObject=" + idMovingObject +
				", movingObject=" + movingObject +
				", scene=" + scene +
				", model=" + model +
				'}';
	}
}
