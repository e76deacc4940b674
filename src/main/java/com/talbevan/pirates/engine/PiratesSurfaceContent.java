/*
 * Builds the rendering world when the GL surface is created, then forwards every later surface
 * callback to the owning PiratesActivity. onCreate sets up the projection and picks a water
 * renderer from a stored preference. It adds sky, camera, a border from stored location bounds and
 * two effects, and only then publishes these objects to the activity and calls onSceneReady. Draw
 * renders only once all four objects exist, and on each frame Work advances the activity, then the
 * renderer, then the scene.
 */
package com.talbevan.pirates.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rensabex.core.Border;
import com.rensabex.core.Camera;
import com.rensabex.core.Mesh3d;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.RealWaterRenderer;
import com.rensabex.core.Scene;
import com.rensabex.core.WaterWorldRenderer;
import com.rensabex.effects.Effect;
import com.rensabex.effects.ParticlesEffect;
import com.rensabex.gles20.activity.SurfaceContent;
import com.talbevan.piratesfight.client.support.PreferencesHelper;

public class PiratesSurfaceContent implements SurfaceContent
{
	private PiratesActivity activity = null;
	
	private Scene scene = null;
	
	private Camera camera = null;
	
	private ProjectedVolume projectedVolume = null;
	
	public WaterWorldRenderer waterRenderer = null;
	
	public PendingState pendingState = null;
	
	public PiratesSurfaceContent(final PiratesActivity act)
	{
		activity = act;
	}

	@Override
	public void onCreate() 
	{
		
		projectedVolume = new ProjectedVolume();
		projectedVolume.setPrespectiveProjection(0.8f, 1f, 1000f);
		
		SharedPreferences pref = PreferencesHelper.initPreferences(activity.getSharedPreferences("user_preference", Context.MODE_PRIVATE));
		// Enhanced graphics is opt-in: a missing preferences object or a missing key keeps the
		// plain WaterWorldRenderer.
		if ((pref != null) && (pref.getBoolean("enhancedGraphics", false) == true))
			waterRenderer = new RealWaterRenderer();
		else {
			waterRenderer = new WaterWorldRenderer();
		}
 		
        
		Mesh3d sky = new Mesh3d("models/sky9.rw3");
		sky.setScale(10f, 10f, 10f);
		waterRenderer.setSky(sky);
		waterRenderer.setWaterTexture("textures/water.png");
		waterRenderer.setWaterTextureScale(0.03f);
		waterRenderer.makeReflection(true);
		
		camera = new Camera();
		camera.setTarget(0f, 0f, 0f);
		camera.setPosition(100f, 100f, 100f);
		
		scene = new Scene();
		scene.setScale(0.05f, 0.05f, 0.05f);
		scene.addChild(camera);

    	SharedPreferences preferences = activity.getSharedPreferences("user_preference", Context.MODE_PRIVATE);
    	preferences = PreferencesHelper.initPreferences(preferences);
    	
    	// The stored Z bounds become the border's second axis, and missing keys read as 0, so the
    	// rectangle collapses to the origin.
    	float minX = preferences.getInt("LocationMinX", 0);
    	float minY = preferences.getInt("LocationMinZ", 0);
    	float maxX = preferences.getInt("LocationMaxX", 0);
    	float maxY = preferences.getInt("LocationMaxZ", 0);
		
		Border border = new Border();
		border.setRectBorder(minX, minY, maxX, maxY);
		scene.addChild(border);
		
		Effect e0 = new Effect(18);
		scene.addChild(e0);
		
		Effect e1 = new Effect(40);
		scene.addChild(e1);
		
		ParticlesEffect.initEnvironment();
		
		if (activity != null)
		{
			// This hand-off comes last so that onSceneReady sees a fully built scene.
			activity.scene = scene;
			PiratesActivity.sharedCamera = camera;
			PiratesActivity.sharedVolume = projectedVolume;
			activity.waterRenderer = waterRenderer;
			activity.onSceneReady();
		}
	}

	@Override
	public void onDestroy()
	{
		// The activity shuts down first, while the scene still holds its children.
		if (activity != null) activity.shutdown();
		if (scene != null) scene.removeAllChild();
	}

	@Override
	public void onPreload()
	{
		
	}

	@Override
	public void onResume()
	{
		if (activity != null) activity.resumeGame();
	}

	@Override
	public void onPause()
	{
		if (activity != null) activity.pauseGame();
	}

	@Override
	public void Draw()
	{
		if ((waterRenderer != null) && (scene != null) && (camera != null) && (projectedVolume != null))
		{
			// Both calls run on every frame, just before draw.
			waterRenderer.setState(7);
			waterRenderer.setWindow(0.0f, 0f, 0f, 0f);
			waterRenderer.draw(scene, camera, projectedVolume);
		}
	}

	@Override
	public void Work(final int dt)
	{
		// Nothing is null-checked here, so onCreate must have run first. The activity's update
		// runs before the renderer and scene advance by the same dt.
		activity.update(dt);
		waterRenderer.process(dt);
		scene.process(dt);
	}

	@Override
	public boolean onKeyDown(final int KeyCode, final KeyEvent event)
	{
		// Without an owning activity, input is reported as unhandled.
		if (activity != null) return activity.handleKeyDown(KeyCode, event); else return false;
	}

	@Override
	public boolean onKeyUp(final int KeyCode, final KeyEvent event)
	{
		if (activity != null) return activity.handleKeyUp(KeyCode, event); else return false;
	}
	
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		if (activity != null) return activity.handleTouch(event); else return false;
	}
}
