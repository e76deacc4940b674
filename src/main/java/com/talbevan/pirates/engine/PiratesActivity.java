/*
 * Abstract GL activity that supplies PiratesSurfaceContent as its surface and declares the hooks
 * that content calls for the lifecycle, the per-frame update and input. The content fills scene,
 * waterRenderer and the static shared camera and volume before it calls onSceneReady, so these
 * stay null until then.
 */
package com.talbevan.pirates.engine;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;
import com.rensabex.core.WaterWorldRenderer;
import com.rensabex.gles20.activity.BaseGLActivity;
import com.rensabex.gles20.activity.SurfaceContent;

public abstract class PiratesActivity extends BaseGLActivity{

	public static Camera sharedCamera = null;
	
	public static ProjectedVolume sharedVolume = null;
	
	protected Scene scene = null;
	
	public WaterWorldRenderer waterRenderer = null;
	
	@Override
	public final String getPackageName() {
		// Returns a fixed value whatever package the app is installed under.
		return "com.talbevan.warships";
    }
	
	protected Camera camera = null;

	@Override
	public final SurfaceContent createContent() {
    	// The font flag is set on the surface before the content is built.
    	glsurface.use_glfont = true;
		return new PiratesSurfaceContent(this);
	}
	
	public abstract void resumeGame();
	
	public abstract void pauseGame();
	
	public abstract void update(int dt);
	
	public abstract boolean handleTouch(MotionEvent e);
	
	public abstract void onSceneReady();
	
	public abstract void shutdown();
	
	public Renderer getRenderer() { return waterRenderer; }
	
	public abstract boolean handleKeyDown(final int KeyCode, final KeyEvent event);
	
	public abstract boolean handleKeyUp(final int KeyCode, final KeyEvent event);
}
