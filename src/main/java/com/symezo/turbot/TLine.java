/*
 * A rectangle line obstacle that sweeps around one of its edges, driven by a timed rotation
 * modifier. StartRound sets the direction sign mn, clears Unnecessary while the sweep runs, and
 * the modifier's listener sets it again when the sweep ends. getRotation2 multiplies the angle by
 * mn, so callers see the same 90-to-350 progress in either direction. StartRound2 continues a
 * sweep from the current angle.
 */
package com.symezo.turbot;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class TLine extends Rectangle
{
	private Engine mengine;
	private TLineDownPool mtEnemyPoll;
	/**
	 * False while a rotation is running. True before the first StartRound and after a sweep
	 * finishes.
	 */
	boolean Unnecessary=true;
	int type=0;
	private int anim=0;
	private boolean zliczanie=false;
	private boolean mscale=false;
	private long tagTime=0;
	private int enemyColor=0;
	private float mpScale=1;
	private TEnemyEmiter emiter = null;
	private boolean starMovUp = false;
	public boolean recStarDown_semafor = false;
	public boolean recStarUp_semafor = false;
	private Entity mScene;
	protected Rectangle recStarDown;
	private RotationModifier R1=null;
	private boolean Rotation = false;
	/**
	 * Direction sign, +1 or -1. StartRound sets it, and StartRound2 and getRotation2 reuse it.
	 */
	protected int mn = 1;
	private TScorePanel m_scorePanel;
	private float cameraHeight;
	private AlphaModifier MUpWall;
	protected Rectangle recStarUp;
	private TLine menemy_old;
	private int mendScaleY;
	private boolean mUpDown;
	private float mprogresScaleY;
	/**
	 * Duration in seconds of each sweep. SetSpeed changes it only for rotations started
	 * afterwards.
	 */
	private float global_speed = 9f;
	
	
	
	
	public TLine(float pX, float pY, float w, float h, 
				ITiledTextureRegion pTiledTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager,
				Entity scene,
				TLineDownPool tEnemyPoll,
				Engine engine,
				int mtype,
				TLine enemy_old,boolean UpDown)
	{
		super(pX, pY, w, h, pVertexBufferObjectManager);
		menemy_old = enemy_old;
		// With this alpha and the alpha blend function set below, the rectangle's own fill does
		// not show.
		this.setAlpha(0f);
		mtEnemyPoll = tEnemyPoll;
		mScene=scene;
		mengine=engine;
		type=mtype;
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mUpDown = UpDown;
		// The pivot is at local y 0 when UpDown is false and at y = h otherwise, so the two kinds
		// of line turn about opposite edges.
		if(UpDown  == false)this.setRotationCenterY(0f);
		else
		{
			this.setRotationCenterY(h);
		}
		
	}

	
	public void StartRound(int l_r)
	{
		// Cancels any sweep still running, so two modifiers never drive the rotation at once.
		if(R1 != null) this.unregisterEntityModifier(R1);
		R1 = null;
		Unnecessary = false;
		this.FreeGc();
		
		IEntityModifier.IEntityModifierListener moList = new IEntityModifier.IEntityModifierListener() 
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem)
			{
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
			{
				Unnecessary=true;
				SetScoreFalse(false);
				SetVisual(false, false, false);
			}
			
		};
		
		// An l_r of 1 turns in the negative direction; any other value turns in the positive one.
		if(l_r==1)
		{
			mn=-1;
		}
		else
		{
			mn=1;
		}
		
		// Sweeps 260 degrees, from 90 to 350 times mn, over global_speed seconds.
		// Auto-unregistering removes the finished modifier from the entity.
		R1 = new RotationModifier(global_speed,mn*90,mn*350,moList);
		R1.setAutoUnregisterWhenFinished(true);
		this.registerEntityModifier(R1);
		return;
	}
	
	public void StartRound2()
	{
		if(R1 != null) this.unregisterEntityModifier(R1);
		Unnecessary = false;
		R1 = null;
		FreeGc();
		
		IEntityModifier.IEntityModifierListener moList = new IEntityModifier.IEntityModifierListener() 
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				Unnecessary=true;
				SetScoreFalse(false);
				SetVisual(false, false, false);
			}
			
		};
		// Continues from the current angle. With mn 1 and rotation 120 the target is 350+120-90 =
		// 380, again a 260-degree sweep. With mn -1 and rotation -120, the absolute value gives a
		// target of -380.
		float angle = this.getRotation();
		if(angle < 0)angle *= -1;
		R1 = new RotationModifier(global_speed,this.getRotation(),mn *(350+angle-90),moList);
		R1.setAutoUnregisterWhenFinished(true);
		this.registerEntityModifier(R1);
		return;
	}

	public void SetScoreFalse(boolean b) 
	{
		return;
	}

	public void SetVisual(boolean l1,boolean l2,boolean l3) 
	{

		return;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
        return;
		
	}

	@Override
	public void setVisible(boolean visible) 
	{
		super.setVisible(visible);
	}
	
	/**
	 * Only a value of exactly 1 counts as a filled slot.
	 */
	public void UpdateReg(TLine enemy_old,int box1,int box2,int box3)
	{
		menemy_old = enemy_old;
		boolean b1 = (box1 == 1) ? true:false;
		boolean b2 = (box2 == 1) ? true:false;
		boolean b3 = (box3 == 1) ? true:false;
		SetVisual(b1,b2,b3);
	}
	
	/**
	 * Hides the line and drops its previous-line reference. The Unnecessary flag is set only by
	 * the rotation listeners.
	 */
	public void SetUnnecessary()
	{
		menemy_old = null;
		this.setVisible(false);
	}
	
	@Override
	public void dispose()
	{
	      // The modifier is removed later on the update thread, so super.dispose below runs before
	      // that removal.
	      this.mengine.runOnUpdateThread(new Runnable()
	      {
	         @Override
	         public void run()
	         {
	        	unregisterEntityModifier(R1);
	     		R1 = null;        	 
	         }
	      });
		super.dispose();
	
	}
	
	public int getType()
	{
		return type;
	}
	
	public void SetType(int lineType1)
	{
		type=lineType1;
	}

	public void FreeGc() {

		this.mengine.runOnUpdateThread(new Runnable()
	      {
	         @Override
	         public void run()
	         {

	         }
	      });
		
	}

	public void SetEmiter(TEnemyEmiter tEnemyEmiter) {
		emiter = tEnemyEmiter;
	}

	public int collidesWithB(TRoundRound ballC) 
	{

		return 0;
	}

	/**
	 * Rotation as progress in the line's own direction; e.g. -200 with mn -1 reads as 200.
	 * TEnemyEmiter compares this value with START_EM.
	 */
	public float getRotation2() {
		return this.getRotation()*mn;
	}

	public void EnemyColor(int color_index) {
		
	}

	public void SetEnemy(TLineBox enemy) {
		
	}


	public void SetSpeed(float speed) 
	{
		global_speed = speed;
	}


	public void SetScorePanel(TScorePanel scorePanel) 
	{
		m_scorePanel = scorePanel;
		
	}


	public TScorePanel GetScorePanel() {
		return m_scorePanel;
	}

	public TLineDownPool GetmtEnemyPoll() {
		return mtEnemyPoll;
	}
}
