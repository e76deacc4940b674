/*
 * Runs the battle camera that moves between a close aiming sight and a wider orbit view, and
 * steers the aim point from where the view ray meets ships or the water. Every frame `update(long,
 * float)` smooths touch input into pitch and yaw, eases the camera distance toward its target, and
 * shows or hides the sight graphics as sighting starts or stops. `update(long, int)` casts rays to
 * find what the crosshair covers and keeps a distance label on the last enemy it hit. Camera
 * distances are stored 400 above the orbit zoom, so values under 400 mean sighting. `mode` (0
 * zoomed in, 1 sighting, 2 orbit) indexes the saved `presets`.
 */
package com.talbevan.aiming;

import android.os.SystemClock;

import com.rensabex.core.Camera;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.Rect2d;
import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;
import com.rensabex.geometry.gcondition;
import com.rensabex.glfont.TextObject;
import com.talbevan.engine.environment.CameraController;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.AimSight;
import com.talbevan.piratesfight.client.gui.Controller;
import com.talbevan.piratesfight.client.gui.SectorIndicator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SightCamera extends CameraController implements Controller
{
	boolean holdFire = false;
	/**
	 * One saved view (distance and pitch) per mode; `switchPreset` stores the view being left into
	 * its slot and applies the slot being entered.
	 */
	Target[] presets = new Target[3];
	
	/**
	 * `lockGauge` shows reload progress of the cannon covering the aim point, and `rangeGauge`
	 * shows the player ship's health ratio.
	 */
	SectorIndicator 
		lockGauge = new SectorIndicator(16, 90, 180, 0.035f),
		rangeGauge = new SectorIndicator(16, 90, 0, 0.035f);
	
	TextObject distanceLabel = new TextObject();
	
    private Rect2d sightSprite = new Rect2d();
    /**
     * Raw list that holds only the `AimSight` objects added through `addAttachment`; the loops
     * cast it to `List<AimSight>`.
     */
    private List attachments = new CopyOnWriteArrayList(); 
    private Vector2d touchOffset = new Vector2d();
    
    private float smoothing;    
    private float smoothedZoom = 0.f;
    private float smoothedPan = 0.f;
    /**
     * `desiredDistance` is the target that `cameraDistance` eases toward each frame; both carry
     * the 400 offset.
     */
    private float desiredDistance = 50.f;
    private float cameraDistance = 50.f;        
    private float maxDistance;
    
    private boolean zoomAllowed = true, sightAllowed = true, forceSight = true;
    private float minDistance;
	private float zoomScale;
	private float zoomSpeed = 1.f;
        
    private float savedPitch, savedYaw;
    private boolean zoomedIn;
    private float tiltX, tiltY;   
    
    private Activity3D activity; 
    private ProjectedVolume projection;
    
    private Vector3d screenPos = new Vector3d();
    private float pulseTimer = 0.f;
    private boolean wasSighting;
    private boolean touching;
	private float baseFovy;
    private boolean onScreen = true;
    private boolean noActivity = false;
    private Vector3d scratchVector = new Vector3d();
    private gcondition collisionCondition = new gcondition();
    private float sightDistance;
    private boolean targetBlocked;
    private ShotInfo hoveredTarget;
    private int labelTimer;
    private ShotInfo lockedTarget;
    
    public boolean isSighting()
    {
    	// Sighting depends on the target distance, not the smoothed one, so the mode switches as
    	// soon as a zoom is requested.
    	return forceSight || (desiredDistance < 400);
    }  
	
    private void projectToScreen(Scene scene, Renderer renderer, Vector3d point)
    {    	
        float scale = scene.getScaleX();
        // The y and z components are passed in swapped order and scaled to scene units; the result
        // is in normalized screen coordinates.
        float[] ndc = renderer.projectOnScreen(point.x * scale, point.z * scale, point.y * scale, 7);	        
        point.set(ndc[0], ndc[1], ndc[2]);
    }
    
    public boolean isScreenVisible()
    {
    	return onScreen;
    }
    
    public BattleShip getLockedTarget()
    {
    	// Returns the locked target only while it is an active `BattleShip`; other hovered objects
    	// give null.
    	return lockedTarget != null && lockedTarget instanceof BattleShip 
				&& lockedTarget.isActive() ? 
				(BattleShip)lockedTarget :
				null;
    }
    
    // Re-projects the locked ship's health bar at most once per second while it stays off screen
    private void updatePulse(float dt)
    {    	
		BattleShip ship = getLockedTarget();
    	
        if (ship == null)
        	pulseTimer = 0.f;
        else
        {
	        pulseTimer -= dt;
	        
	        // While the ship is on screen the position is refreshed every frame; once it leaves, a
	        // check runs only when the timer drops below zero.
	        if (pulseTimer < 0 || onScreen)
	        {
		        ship.fillHealthBarPosition(screenPos);
		        projectToScreen(activity.getWorld(), activity.getRenderer(), screenPos);	        
		        
		        // Visible means in front of the camera (z > 0) and inside the [-1, 1] square on
		        // both axes.
		        onScreen = screenPos.z > 0 && Math.abs(screenPos.x) < 1 && Math.abs(screenPos.y) < 1; 	
		        pulseTimer = 1;
	        }
        }
    }
    
    private void hideSight()
    {
    	if (holdFire)
    	{
    		// With hold fire on, leaving the sight puts the orbit pitch back to the stored value
    		// (`savedDistance` holds a pitch).
    		orbit.setPitch(savedDistance);
    	}
    	
    	sightSprite.setVisible(false);
        lockGauge.setVisible(false);
        rangeGauge.setVisible(false);    
        
        for (AimSight aa : (List<AimSight>)attachments)
        	aa.setVisible(false);             
        
        // With no player ship, `noActivity` makes `update` keep `wasSighting` false, so the hide
        // is tried again next frame.
        if (activity.getPlayerShip() != null)
        {
        	activity.getPlayerShip().setEffectActive(true);
        	noActivity = false;
        }
        else
        	noActivity = true;                   
	}
	
	public void updateMaxDistance()
	{
		// Casts from the look-at point outward along the eye direction for the full orbit range; a
		// hit closer than that limits how far the camera may pull back.
		Vector3d lookFrom = lookAt.clone().invertY();       		
		Vector3d lookTo = 		
			eye.clone().sub(lookAt).normalize()
				.scale(orbit.getMaxDistance()).add(lookAt).invertY();
		
    	Vector3d hitpoint = activity.getWorld().rayCast(lookFrom, lookTo, 3);
    	
    	// Without a hit the limit is twice the orbit maximum; with one it stops 50 units short of
    	// the obstacle and never goes below zero.
    	maxDistance = hitpoint == null ?
    		orbit.getMaxDistance()  * 2 : 
    		Math.max(0, lookFrom.distTo(hitpoint) - 50);
	}
	
	private void showSight()
	{
    	sightSprite.setVisible(sightAllowed);		
		updateSightVisibility();		
							
		for (AimSight aa : (List<AimSight>)attachments)
        	aa.setVisible(sightAllowed);        

		if (activity.getPlayerShip() != null)
        {
        	activity.getPlayerShip().setEffectActive(false);
        	noActivity = false;
        }
        else
        	noActivity = true;
	}
	
    private void setupGui()
    {
    	sightSprite.transformByParent(false);
        sightSprite.setTexture("battle/sight_1.png");
        sightSprite.setSize(0.3f, 0.3f);
        sightSprite.setPosition(0, -1, 0);
        sightSprite.setBasePoint(0.5f, 0.5f);
        sightSprite.setMode(1);
        sightSprite.setRenderable(true);
        sightSprite.force2DObject(true);
        // The sprite and both gauges are children of the world, while the distance label is a
        // child of `lockGauge` and so moves with it.
        activity.getWorld().addChild(sightSprite); 
        activity.getWorld().addChild(lockGauge);
        activity.getWorld().addChild(rangeGauge);
        
        distanceLabel.setFont("comic.ttf");
        distanceLabel.setColor(1.f, 1.f, 0.f, 1.f);
        distanceLabel.setMode(1);    
        distanceLabel.setPickable(false);
        distanceLabel.transformByParent(true);        
        
        distanceLabel.setPosition(0, 0.5f, -0.57f);
        distanceLabel.setSize(0.08f);
        distanceLabel.setBasePoint(0.5f, 0.5f);
       	distanceLabel.setRenderable(true);
       	
       	lockGauge.addChild(distanceLabel);
    }    
    
    public int computeMode()
    {
    	// 0 when zoomed into the sight, 1 when sighting without zoom, 2 for the orbit view.
    	return isSighting() ? (isZoomedIn() ? 0 : 1) : 2;
    }
    
    public boolean isZoomedIn()
    {
    	// Needs the smoothed distance under 400 as well as sighting, so during a zoom-in this
    	// turns true a few frames after `isSighting`.
    	return isSighting() && zoomAllowed && cameraDistance < 400;
    }
    
    public SightCamera(Activity3D activity, ProjectedVolume pvolume, Camera camera,
                       float pitch, float yaw, float zoom)
    {
        super(camera, pitch, yaw, zoom);
        
        collisionCondition.setCondition(0, 2, 0, 0);
        
        this.projection = pvolume;
        this.activity = activity;        
        
        baseFovy = pvolume.getFovy();
        
        // Starting limit until `updateMaxDistance` or other code replaces it.
        maxDistance = 2 * zoom + 400;
        
        if (zoom < minDistance)
        	cameraDistance = zoom;
        
	    setupGui();  
	    cameraDistance = zoom;
	    mode = computeMode();
	    
	    // The camera never starts in orbit mode; a distance that maps to mode 2 still begins with
	    // the mode-1 preset.
	    if (mode == 2)
	    	mode = 1;
	    
	    setZoom(zoom);
	    
	    if (isSighting())
	    	showSight();
	    else
	    	hideSight();
	    
	    // The starting pitch becomes the pitch that hold fire returns to.
	    savedDistance = pitch;
	    
	    // Gives the range gauge a border of the same color as its fill.
	    rangeGauge.setEdgeColor(rangeGauge.getFillColor());
    }
    
    public void addAttachment(RechargingCannon attachment)
    {        
        // The sight is added to the world as well as the list, so `showSight` and `hideSight` can
        // switch it along with the crosshair.
        attachments.add(attachment.getSight());
        attachment.getSight().setRenderable(true);
        activity.getWorld().addChild(attachment.getSight());
    }
        
    private void updateSightVisibility()
    {    	
    	if (activity.getPlayerShip() != null && isSighting())
    	{  
    		Cannon cannon =
    			activity.getPlayerShip().findTarget(getAimPoint());
    		
    		if (cannon != null)
    		{    	            	
            	// The lock gauge fills with the reload progress of the cannon that covers the aim
            	// point, measured at the current uptime.
            	lockGauge.setProgress(cannon.reloadProgress(SystemClock.elapsedRealtime()));
            	lockGauge.setVisible(sightAllowed);
    		}
    		else
    		{
            	lockGauge.setVisible(false);
    		}    		
    		
    		rangeGauge.setProgress(activity.getPlayerShip().getHealthRatio());
    		// Health is shown only while the player ship is active.
    		rangeGauge.setVisible(activity.getPlayerShip().isActive());
    	}
    	else
    	{
    		lockGauge.setVisible(false);    	    
    		rangeGauge.setVisible(false);
    	}
    }
           
    // Point where the view ray meets the water plane, or a far point when it never does
    private Vector3d projectCursorToGround()
    {
    	Vector3d ray = lookAt.clone().sub(eye).normalize();
    	// When the ray points down (or the eye is below z = 1) it is scaled until z reaches 0;
    	// e.g. eye.z = 10 and ray.z = -0.5 give a factor of 20 and a point at z = 0. Otherwise a
    	// point 100500 units away is used.
    	ray.scale(ray.z < 0 || eye.z < 1 ? -eye.z / ray.z : 100500).add(eye).invertY();
    	
    	return ray;
    }
    
    private Vector3d raycastTarget()
    {         		        			
    	Vector3d rayTo = 
    		lookAt.clone().sub(eye).normalize().scale(100500).add(eye).invertY();
    	
    	Vector3d rayFrom = lookAt.clone().invertY();
    	
		// The player's own model is turned off during the world ray cast so the ray cannot stop on
		// it; its earlier state is restored right after.
		boolean edgesEnabled = activity.getPlayerShip().getObject3d().isEnabled();		
    	activity.getPlayerShip().getObject3d().enable(false);
		
    	Vector3d hitpoint = activity.getWorld().rayCast(rayFrom, rayTo, 3);
		
		// The collision condition gets the player ship's id and side for the sphere sweep below.
		collisionCondition.setArgs((int)activity.getPlayerShip().getId(), activity.getPlayerShip().getSide().ordinal(), 0, 0);		

    	// A radius-3 sphere is swept along the same ray through the physics hit tester, which can
    	// find ships that the world ray cast misses.
    	HitResult hit = activity.getPlayerShip().getEngine().getCollisionManager().getHitTester().sweepSphere(rayFrom, rayTo, 3, collisionCondition);
		
		activity.getPlayerShip().getObject3d().enable(edgesEnabled);
		
		hoveredTarget = null;
		
		if (hit.hasTarget())
		{
			if (hitpoint != null)
			{
				// The sweep result is used only when it is nearer than the world hit; an enemy
				// counts as hovered only if its side differs from the player's.
				if (hitpoint.distTo(rayFrom) > hit.getIntersection().distTo(rayFrom))
				{
					hitpoint = hit.getIntersection();
					
					if (activity.getPlayerShip().getSide() != hit.getTarget().getSide())
						hoveredTarget = hit.getTarget();
				}				
			}
			else
			{
				hitpoint = hit.getIntersection();	
				
				if (activity.getPlayerShip().getSide() != hit.getTarget().getSide())
					hoveredTarget = hit.getTarget();
			}
		}
		
		return hitpoint;    	    	    
    }
    
    @Override
    public void update(long currentTime, int timeElapsed)
    {
    	if (activity.getPlayerShip() != null)
    	{
    		Vector3d hitpoint = raycastTarget();
    		Vector3d aimPoint = projectCursorToGround();
    		Vector3d eyePos = eye.clone().invertY();
    		
    		targetBlocked = false;
    		
    		if (hitpoint == null)
    		{
    			targetBlocked = true;
    			hoveredTarget = null;
    		}
    		else if (eyePos.sqrDistTo(hitpoint) > eyePos.sqrDistTo(aimPoint))
    		{
    			targetBlocked = true;
    			hoveredTarget = null;
    		}
    		else
    		{
    			aimPoint = hitpoint;
    		}
    		
    		// Remembered so `getAimPoint` can rebuild the aim at the same depth along the current
    		// view ray.
    		sightDistance = aimPoint.invertY().distTo(eye);
    		
    		// Keep showing the distance to the last hovered enemy for two seconds
    		if (hoveredTarget != null)
    		{
    			lockedTarget = hoveredTarget;
    			// Counts down by `timeElapsed`, so the lock and label last about 2000 of those
    			// units after the crosshair leaves the enemy.
    			labelTimer = 2000;
    			distanceLabel.setVisible(true);
    		}
    		else
    		{
    			labelTimer -= timeElapsed;
    			
    			if (labelTimer < 0)
    			{
    				distanceLabel.setVisible(false);
    				lockedTarget = null;
    			}
    		}
    		
    		if (lockedTarget != null)
    		{
    			// Distance is measured on the XY plane only, so height difference is ignored.
    			int distance = (int)activity.getPlayerShip().getPosition().getXYDist(lockedTarget.getPosition());
    			distanceLabel.setText(Integer.toString(distance));
    			
    			Cannon cannon = activity.getPlayerShip().findTarget(aimPoint.invertY());
    			
    			// Yellow while the covering cannon can reach the locked target, red when it cannot
    			// or when no cannon covers the aim.
    			if (cannon != null && distance < cannon.getRange())
    				distanceLabel.setColor(1.f, 1.f, 0.f, 1.f);
    			else
    				distanceLabel.setColor(1.f, 0.f, 0.f, 1.f);
    		}
    	}
    }
    
    @Override
    public void setEnabled(boolean allowed)
    {
    	sightAllowed = allowed;
    	activity.getPlayerShip().getAimHelper().setEnabled(allowed);
    	updateSightVisibility();    	
    	// Clears any touch that was active so the camera does not keep turning after the sight is
    	// switched off.
    	onRelease(null);
    }
    
    // Clips the aim point to the firing range of the cannon covering it
    @Override
    public Vector3d getAimPoint()
    {    	
    	Vector3d lookFrom = lookAt.clone().invertY();
    	Vector3d eye0 = eye.clone().invertY();       		
    	Vector3d lookTo;    	

    	// When blocked the aim is the water point; otherwise it lies along the view ray at
    	// `sightDistance` from the eye.
    	if (targetBlocked) 
    	{
    		lookTo = projectCursorToGround();    		
    	}
    	else    	
    	{    		    	
	    	lookTo = 
	    		lookFrom.clone().sub(eye0).normalize().scale(sightDistance).add(eye0);
    	}
    	    	    	
    	Cannon activeCannon = 
    		activity.getPlayerShip().findTarget(lookTo);
    	
    	if (activeCannon == null)    		
    		sightSprite.setColorMul(1, 0, 0, 1);    	
    	else
    	{
    		Vector3d rootPos = activeCannon.toWorld(activeCannon.getPosition());
    		Vector3d end = lookTo.sub(eye0);

    		if (end.dot(end) < 1)
    			return lookTo;
    		
    		float range = activeCannon.getRange();
    		float dx = (rootPos.x - eye0.x);
    		float dy = (rootPos.y - eye0.y);
    		
    		float a, b, c, m;
    		
    		// Solves |d - m*end|² = range² on the XY plane, with d the cannon position minus the
    		// eye, for the fraction m of the eye-to-aim segment at the range edge: a = |end|², b =
    		// -2(d·end), c = |d|² - range².
    		c = MathUtil.square(dx) + MathUtil.square(dy) - range * range;
    		b = (dy * end.y + end.x * dx) * -2;
    		a = end.x * end.x + end.y * end.y;    		    		
    		
    		float diff = b * b - c * (4 * a);
    		
    		// A negative discriminant means the line never reaches the range circle; the sprite
    		// turns red and the aim point is left as computed.
    		if (diff < 0)
    		{    			
    			sightSprite.setColorMul(1, 0, 0, 1);
    		}    			
    		else
    		{
    			float m1, m2;
    			diff = (float) Math.sqrt(diff);
    			m1 = (-b + diff) / (2 * a); 
    			m2 = (-b - diff) / (2 * a);
    			// Example: cannon at the eye, range 100, end 200 along x gives a = 40000, b = 0, c
    			// = -10000, roots ±0.5, so m = 0.5 and the aim is pulled back to 100 units.
    			m = Math.max(m1, m2);			
    			
    			// m above 1 means the whole segment is in range: the aim stays put and the
    			// crosshair turns white; otherwise it is clipped to the range edge and shown red.
    			if (m > 1)
    			{
    				m = 1;
    				sightSprite.setColorMul(1, 1, 1, 1);
    			}
    			else
    			{
    				sightSprite.setColorMul(1, 0, 0, 1);
    			}
    			
    			lookTo = eye0.clone().add(end.scale(m));
			}
    	}
    	
    	return lookTo;
    }
    
	@Override
	public Vector2d getTargetPosition()
	{
		return null;
	}
	
	@Override
	public boolean isCentered()
	{
		return false;
	}
	
	@Override
	public void setPosition(Vector3d tp)
	{        
	}
	
	@Override
	public void onPress(Vector2d offset)
	{
	    onMove(offset);	
	}
	
	@Override
	public void onMove(Vector2d offset)
	{   	
		if (offset == null)
		{
			touchOffset.set(0, 0);			
		}
		else		
		{		
			// Example: an offset of (100, 40) becomes (0.05, -0.02), and outside the zoomed sight
			// y drops to -0.006.
			touchOffset.set(offset).scale(0.0005f);
			touchOffset.y = -touchOffset.y;
			
			if (!isZoomedIn())
				touchOffset.y *= 0.3f;
			
			touching = true;			
		}
	}
	
	@Override
	public void onRelease(Vector2d offset)
	{
		touching = false;
		touchOffset.set(0, 0);
	}

	@Override
	public void draw(long currentTime, int timeElapsed)
	{		        
	}
	
	private void updateZoom()
	{                                        
		// Exponential easing toward `desiredDistance`; with `timeElapsed` 16, smoothing is
		// exp(-0.112) ≈ 0.894, so about 10.6% of the gap closes each frame.
		cameraDistance = cameraDistance * smoothing + (1 - smoothing) * desiredDistance;
		
		if (!zoomAllowed || !sightAllowed)
			cameraDistance = Math.max(minDistance + 400, cameraDistance);
		
		// Close to a `BattleShip` target (under 50 units), pulling back is capped by the obstacle
		// limit from `updateMaxDistance`.
		if (getTargetDistanceSq() < 50 * 50 && target instanceof BattleShip)
		{
			if (cameraDistance > maxDistance + 400)
				cameraDistance = maxDistance + 400;
		}
		
		cameraDistance = MathUtil.clampAngle(cameraDistance, 100, orbit.getMaxDistance() + 400);		
		// The base controller gets the distance without the 400 offset.
		super.setZoom(cameraDistance - 400);
		
		boolean oldZoom = zoomedIn;
		
		if (isZoomedIn())
		{
			// Field of view scales with distance: 100 gives 0.1 of the base, 400 gives 1.0, and
			// 250 gives 0.55.
			zoomScale = (cameraDistance - 100) / 300 * 0.9f + 0.1f;
			projection.setPrespectiveProjection(baseFovy * zoomScale, projection.getZnear(), projection.getZfar());
			super.setYawLimits(tiltX, tiltY);
			zoomedIn = true;
		}
		else
		{
			zoomScale = 1;    			
			projection.setPrespectiveProjection(baseFovy, projection.getZnear(), projection.getZfar());
			
			if (mode == 1)
				super.setYawLimits(tiltX, tiltY);
			else
				super.setYawLimits(savedYaw, savedPitch);
			
			zoomedIn = false;
		}
		
		if (oldZoom != zoomedIn)
		{		
			// Entering or leaving the zoomed sight stores the current view in its preset and
			// applies the preset of the new mode.
			refreshPreset();
		}
		
		if (activity.getPlayerShip() != null)
			activity.getPlayerShip().getAimIndicator().setVisible(activity.getPlayerShip().isActive() && !isZoomedIn());
			
		// The camera follows its target except while zoomed in.
		setFollowing(!isZoomedIn());
	}
	
	private void refreshPreset()
	{
		switchPreset(computeMode(), false);
	}
	
	@Override
	public synchronized void update(long dt, float timeElapsed)
	{                		
		if (!isSighting())		
			applyBounce();
		
		if (activity.getPlayerShip() != null && activity.getPlayerShip().isActive())
			snapToTarget();
		
		trackVelocity();
		
		// Frame-rate independent smoothing factor shared by the zoom, pitch and yaw easing during
		// this frame.
		smoothing = (float)Math.exp(-0.007f * timeElapsed);
		
		if (isSighting())
		{
	        orbitPitch(touchOffset.x * timeElapsed);
	        orbitYaw(touchOffset.y * timeElapsed);
	        
	        updatePulse(timeElapsed);			
		}
        else
        {
        	onRelease(null);
        	orbitPitch(0);
        	orbitYaw(0);
        	lockedTarget = null;
        	onScreen = true;
        	pulseTimer = 0;
        }
        
        updateZoom();        					        						
		super.update(dt, timeElapsed);
		updateSightVisibility();
		
		// Show and hide run only on changes between frames, tracked by `wasSighting`.
		if (isSighting() && sightAllowed)
		{
			if (!wasSighting)
				showSight();
			
			wasSighting = noActivity ? false : true;			
		}
		else
		{
			if (wasSighting)
				hideSight();			
			
			wasSighting = noActivity;			
		}		                				
	}

	@Override
	public boolean isLocked()
	{
		return false;
	}
	
	@Override
	public boolean isTargetSelectionEnabled()
	{
		return false;
	}
	
	@Override
	public boolean isEnabled()
	{
		return isSighting();
	}

	@Override
	public void orbitPitch(float radians)
	{		    
        // Touch input is eased like the zoom; in the sight, turning is scaled by zoomScale^1.2, so
        // a narrow view turns more slowly, and outside it the direction is reversed.
        smoothedZoom = smoothedZoom * smoothing + (1 - smoothing) * radians;
        radians = smoothedZoom;
        
        if (isZoomedIn())
    	    super.orbitPitch((float)(zoomSpeed * Math.pow(zoomScale, 1.2f) * radians));
        else
            super.orbitPitch(-radians);		    
	}

	@Override
	public void orbitYaw(float radians)
	{		        		
        if (holdFire && !isSighting())
        {
        	// With hold fire in orbit view, pitch is pinned to the stored value and the eased
        	// input is cleared so no turn carries over.
        	orbit.setPitch(savedDistance);
        	smoothedPan = 0;
        }
        else
        {
        	smoothedPan = smoothedPan * smoothing + (1 - smoothing) * radians;
            radians = smoothedPan;

            if (isZoomedIn())
	            super.orbitYaw((float)(zoomSpeed * Math.pow(zoomScale, 1.2f) * radians));
	        else
	            super.orbitYaw(-radians);		
		}
	}
	
	@Override
	public float getZoom()
	{
		return cameraDistance;
	}
	
	@Override
	public void setZoom(float zoom)
	{		
		if (!zoomAllowed && zoom < minDistance + 400)
			zoom = 400 + minDistance;
			
		if (zoom > orbit.getMaxDistance() + 400)
			zoom = 400 + orbit.getMaxDistance();
				
		// In mode 1 with zoom allowed the target distance cannot pass the zoom threshold. Example:
		// minDistance 0 and orbit maximum 800 give a threshold of 600.
		desiredDistance = (zoomAllowed && mode == 1 && zoom > getZoomThreshold()) ? getZoomThreshold() : zoom;		
	}
	
	@Override
	public void setYawLimits(float minRad, float maxRad)
	{
	    // Stored for `updateZoom`, which restores these limits in orbit mode.
	    savedPitch = maxRad;
	    savedYaw = minRad;
	    
        super.setYawLimits(minRad, maxRad);
	}
	
	@Override
	public void setZoomLimits(float minZoom, float maxZoom)
	{
	    this.minDistance = minZoom;	        
        // The base controller gets a minimum of 1 while `minDistance` is kept here; the lower
        // bound is applied through `setZoom` and `updateZoom`.
        super.setZoomLimits(1, maxZoom);	        
        	        
        presets[0] = newNearPreset();
        presets[1] = newMidPreset();
        presets[2] = newMidPreset();
        
        presets[2].setPitch(orbit.getPitch());
        // The preset slot for the current mode starts from the live camera view instead of a
        // default.
        presets[computeMode()] = newCurrentPreset();
        
        if (cameraDistance < minZoom)
        	setZoom(minZoom);
        
        switchPreset(computeMode(), true);        
	}
	
	public void switchPreset(int presetId, boolean reset)
	{
		// Staying in the same mode without a reset only records the current pitch.
		if (!reset && mode == presetId)
		{
			presets[mode].setPitch(orbit.getPitch());
			return;
		}
		
		presets[mode] = newCurrentPreset();
		
		// The view being left is clamped to its mode's band: mode 0 no farther than the near
		// distance, mode 1 no farther than the mid distance, mode 2 no nearer than it.
		if (mode == 0)
		{
			if (presets[mode].getDistance() > getNearDistance())
				presets[mode].setDistance(getNearDistance());
		}
		else if (mode == 1)
		{
			if (presets[mode].getDistance() > getMidDistance())
				presets[mode].setDistance(getMidDistance());
		}
		else if (mode == 2)
		{
			if (presets[mode].getDistance() < getMidDistance())
				presets[mode].setDistance(getMidDistance());
		}
		
		if (mode == 2)
			onRelease(null);
		
		mode = presetId;
		applyPreset(presets[mode]);		
	}
	
	public void applyPreset(Target zoom)
	{
		setZoom(zoom.getDistance());
		
		// Pitch is restored from a preset only in orbit mode with hold fire; otherwise only the
		// distance changes.
		if (mode == 2 && holdFire)
			orbit.setPitch(zoom.getPitch());
	}
	
	public Target newMidPreset()
	{              	
		return new Target(getMidDistance(), 5.9966803f);
	}

	public float getMidDistance()
	{
		// Halfway between the zoom limits plus the 400 offset; with minDistance 0 and orbit
		// maximum 800 this is 800.
		return 400 + (minDistance + orbit.getMaxDistance()) / 2;
	}
	
	public float getZoomThreshold()
	{
		return 400 + (minDistance + orbit.getMaxDistance()) / 4;
	}

	public Target newNearPreset()
	{
        return new Target(getNearDistance(), 0);
	}
	
	public float getNearDistance()
	{
		return 250;
	}

	public Target newCurrentPreset()
	{
		return new Target(getZoom(), orbit.getPitch());
	}

	public void setTilt(float minRad, float maxRad)
	{
		tiltY = maxRad;
		tiltX = minRad;
	}

	public void setZoomAllowed(boolean allowed)
	{		
		zoomAllowed = allowed;
	
		if (!zoomAllowed)
		{					
			// Leaving the sight range moves the camera out to the mid distance before the sight
			// graphics are hidden.
			if (cameraDistance < 400)
				setZoom(getMidDistance());
			
			hideSight();			
		}
	}

	public boolean isTouching()
	{
		return touching;
	}
	
    public void setForceSight(boolean sight)
	{
    	forceSight = sight;
	}
	
	int mode;
    private float savedDistance;
    
	public void setHoldFire(boolean p) {
		
		holdFire = p;
		
		// Outside orbit mode the pitch comes from the orbit preset; in orbit mode the live pitch
		// is taken.
		if (computeMode() != 2)
			savedDistance = presets[2].getPitch();
		else
			savedDistance = orbit.getPitch();
	}
    
    public Target getPreset(int index)
    {    	
    	// For the active mode the slot may be stale, so a snapshot of the live view is returned.
    	return index == mode ? newCurrentPreset() : presets[index];    	
    }
}
