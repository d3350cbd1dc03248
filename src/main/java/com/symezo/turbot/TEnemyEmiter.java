/*
 * Spawns pairs of rotating line obstacles, one taken from the down pool and one from the up pool,
 * paced by how far the previous pair has turned. Start registers a per-frame handler on the game
 * scene, and that handler posts StartEmisjaEnemy to the engine's update thread. StartEmisjaEnemy
 * waits until the last down line has passed START_EM, picks which of three slots carry a box, and
 * splits each filled slot between the down and up line at random. It then starts both lines and
 * links each one to its partner. A score supplied through SetScoreObj raises the difficulty, and
 * setEnd or dispose stop the cycle.
 */
package com.symezo.turbot;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.math.MathUtils;

public class TEnemyEmiter
{
	final static private int  POS_110 = 3;
	final static private int  POS_100 = 0;
	final static private int R_ROT = 1;
	final static private int L_ROT = 0;
	final static private int POS_001 = 2;
	final static private int POS_330 = 9;
	final static private int POS_220 = 6;
	final static private int POS_011 = 4;
	final static private int POS_010 = 1;
	final static private int POS_033 = 10;
	final static private int POS_022 = 7;
	final static private int POS_303 = 11;
	final static private int POS_202 = 8;
	final static private int POS_101 = 5;
	
	final static private int DOWN_BOX = 0;
	private final static int UP_BOX = 1;

	private TLineBox EnemyUp;
	private TLine Enemy_oldUp;
	private long rot_time_old;
	private int rot_t;
	private float yy_old;
	private float yy;
	private IUpdateHandler pUpdateHandler;
	private boolean jeden_raz=true;
	private TLine Enemy=null;
	/**
	 * Down line of the most recent pair. It is null until the first spawn, and its progress gates
	 * the next spawn.
	 */
	private TLine Enemy_oldDown=null;
	private TLineUpPool menemyPoolUp;
	private int start_nr=0;
	private float mVx=0;
	private float oldmVx=0;
	private BaseGameActivity mactiv;
	private boolean scale_old=true;    
	private TLineDownPool menemyPool;	
	private long start102_old=0;
	private TRoundRound mballC;
	private boolean box2 = false;
	private boolean rotStart = false;
	private boolean startNow = false;
	private boolean startUpdate = true;
	private Engine mEngine;
	private TMainMenuScene GameScene;
	private Camera mcamera;
	private boolean endUpdate = false;
	
	public static final float CAMERA_W=200f;
	protected static final int CONSTmVx = -300;
	private float Iterator = -30;
	private static final float CONST_ITERATOR=-35;
	
	/**
	 * Slot pattern of the last pair. The *_old_old fields hold the pattern before it, and both
	 * feed the retry loop in StartEmisjaEnemy.
	 */
	private int box1_old=0;
	private int box2_old=0;
	private int box3_old=0;
	
	private long rot_start; 

	private int box1_old_old=0;
	private int box2_old_old=0;
	private int box3_old_old=0;


	private static final int EMPTY = 0;
	private static final int NOT_EMPTY = 1;
	
	/**
	 * Stays null until SetScoreObj is called, and while it is null every score-based difficulty
	 * step is skipped.
	 */
	private TScorePanel m_scorePanel = null;
	private static final long TIME_HARD = 5;
	private static final long TIME_HARD102 = 30;
	private static final long TIME_WAIT = 2;
	
	static final float VxSpeed = 1f;
	/**
	 * Progress angle (see TLine.getRotation2, which runs from 90 to 350) that the previous down
	 * line must reach before the next pair starts. It is lowered as the score rises, so pairs come
	 * closer together.
	 */
	private float START_EM = 127;
	

	/**
	 * Keeps the engine, scene, both pools, camera, ball and activity. The other arguments,
	 * including the score panel, are not stored, so SetScoreObj must be called for difficulty
	 * scaling.
	 */
	public TEnemyEmiter(TLineDownPool enemyPool, TLineUpPool lineListUp, TMainMenuScene tMainMenuScene, BaseGameActivity activ,VertexBufferObjectManager vertexBufferObjectManager,Camera camera,TScorePanel scorePanel, TSceneMenager sceneMenager,Engine myEngine,boolean sound_check,float sound_value,TRoundRound ballC) 
	{
		mEngine = myEngine;
		GameScene = tMainMenuScene;
		menemyPool = enemyPool;
		menemyPoolUp = lineListUp;
		mcamera = camera;
		
		mballC = ballC;
		mactiv = activ;
	}

	
	/**
	 * The unregister call is posted to the update thread, where the handler's own emission work
	 * also runs. Start must have run first so that pUpdateHandler refers to the registered
	 * handler.
	 */
	public void dispose()
	{		
	     mEngine.runOnUpdateThread(new Runnable()
	      {
	         @Override
	         public void run()
	         {
	        	 GameScene.unregisterUpdateHandler(pUpdateHandler);
	         }
	      });		
	}


	public int getFaktor()
	{
		return 1;		
	}
	
	public void Start()
	{
			try
			{
				// rot_start opens the 10-second window that StartEmisjaEnemy restarts once the
				// score passes 10.
				rot_time_old=System.currentTimeMillis();
				rot_start = System.currentTimeMillis();     

				pUpdateHandler=new IUpdateHandler()
				{
					private long sec;

					@Override
					public void onUpdate(float pSecondsElapsed) 
					{	
						if(!endUpdate ) 
						{
								if(!GameScene.isIgnoreUpdate())
								{
									// Emission is deferred to the update thread. startUpdate stops
									// a queued runnable from calling StartEmisjaEnemy while
									// another call has it cleared.
									mEngine.runOnUpdateThread(new Runnable()
									{
									  @Override
									   public void run()
									   {
										  if(startUpdate == true) StartEmisjaEnemy();
									   }
									});
								}
						}
					}
					
					@Override
					public void reset() 
					{
					}
				
				};
				GameScene.registerUpdateHandler(pUpdateHandler);
			} 
			catch (Exception e)
			{
			
			}

	}

	/**
	 * Reached once per frame through the update handler. Most calls return early, until the
	 * previous down line has advanced far enough.
	 */
	protected void StartEmisjaEnemy() 
	{
			startUpdate = false;
			int box1=0;
			int box2=0;
			int box3=0;
			int[] boxArray;
			
			// wait until the previous line has rotated far enough
			if(Enemy_oldDown != null)
			{
				// With the default 9-second TLine sweep of 260 degrees, a threshold of 127 is
				// crossed about (127-90)/260*9 ≈ 1.3 s after the previous pair started. A
				// threshold of 118 cuts that to about 1.0 s.
				if(Enemy_oldDown.getRotation2() < START_EM-0)
				{
					startUpdate = true;
					return;
				}
			}
						// Later checks override earlier ones. For example, a score of 50 gives
						// 118, and a score of 100 or 300 gives 117.
						if(m_scorePanel != null)
						{
						    if(m_scorePanel.getValue()>10) START_EM=118f;
						    if(m_scorePanel.getValue()>90) START_EM=117f;
							if(m_scorePanel.getValue()>210) START_EM=117f;
						}
					
						if(m_scorePanel != null && m_scorePanel.getValue()>10)
						{
							long rot_time_old2=System.currentTimeMillis();	
						    long sec=(rot_time_old2-rot_start)/1000;
						   	if(sec > 10)
						   	{
						   		rot_start = rot_time_old2;
						   	}
							
						}
						
						// Up to five draws try to avoid repeating recent patterns. Each slot is 0
						// or 1, so differing in every slot means being the complement. The break
						// therefore fires only when both remembered patterns are equal and the
						// draw is their complement, e.g. history (1,0,0),(1,0,0) and draw (0,1,1);
						// otherwise the fifth draw is kept. The first pair takes its first draw.
						for(int i=0;i<5;i++)
						{
							boxArray = CountBox2();
							box1 = boxArray[0];
							box2 = boxArray[1];
							box3 = boxArray[2];
							if(Enemy_oldDown !=null)
							{
								if(box1 != box1_old && box2 != box2_old && box3 != box3_old &&  box1 != box1_old_old && box2 != box2_old_old && box3 != box3_old_old)
								{
									break;
								}
							}
							else
							{
								break;
							}
						}

					// The history is shifted after the choice, so the next call compares against
					// this pair and the one before it.
					box1_old_old=box1_old;
					box2_old_old=box2_old;
					box3_old_old=box3_old;
					
					box1_old=box1;
					box2_old=box2;
					box3_old=box3;
					
					int box1_up=0;
					int box2_up=0;
					int box3_up=0;
					int box1_down=0;
					int box2_down=0;
					int box3_down=0;
					int box_t=0;
					int box_t2=0;
					int up_down;
					
					// Each filled slot goes to exactly one of the two lines, chosen by a coin
					// flip, so together the pair still shows the pattern from CountBox2.
					if(box1==1)
					{
						up_down =MathUtils.random(0, 1);
						if(up_down==0) 
						{
							box1_up=0;
							box1_down=1;
						}
						else
						{
							box1_up=1;
							box1_down=0;
						}
					}
					if(box2==1)
					{
						up_down =MathUtils.random(0, 1);
						if(up_down==0)
						{
							box2_up=0;
							box2_down=1;
						}
						else
						{
							box2_up=1;
							box2_down=0;
						}
					}
					if(box3==1)
					{
						up_down =MathUtils.random(0, 1);
						if(up_down==0)
						{
							box3_up=0;
							box3_down=1;
						}
						else
						{
							box3_up=1;
							box3_down=0;
						}
					}

					
					// One time in five, both type numbers come from 101–109; otherwise they come
					// from 101–115, since MathUtils.random bounds are inclusive. Each line gets
					// its own draw.
					if(MathUtils.random(0,4)==0)
					{
						box_t=MathUtils.random(101, 109);
						box_t2=MathUtils.random(101, 109);						
					}
					else
					{
						box_t=MathUtils.random(101, 115);
						box_t2=MathUtils.random(101, 115);
					}
							
					int l_r=MathUtils.random(0, 1);
					Enemy_oldDown = StartEnemyDown(box_t,box1_down,box2_down,box3_down,l_r);
					
					
					l_r=MathUtils.random(0, 1);
					Enemy_oldUp = StartEnemyUp(box_t2,box2_up,box1_up,box3_up,l_r);
					

					// Each line is told about its partner. Both casts require the pools to return
					// TLineBox instances.
					Enemy_oldDown.SetEnemy((TLineBox) Enemy_oldUp);
					Enemy_oldUp.SetEnemy((TLineBox) Enemy_oldDown);
					
		startUpdate = true;		

	}



	/**
	 * Picks one of 12 cases: 0–2 fill a single slot, and 3–11 fill two slots, cycling through the
	 * same three pairs. Below a score of 20 the draw is 0–8, so one slot is filled 3 times in 9.
	 * Above 20 it widens to 0–11 (3 in 12), and above 120 it is limited to 3–11, so two slots are
	 * always filled.
	 */
	private int[] CountBox2()	
	{
		int box_nr=0;
		int[] boxArray=new int[3];
		
			box_nr =MathUtils.random(0, 8);
			if(m_scorePanel != null)
			{
				if(m_scorePanel.getValue()>20)
				{
					if(m_scorePanel.getValue()>120)
					{
						box_nr =MathUtils.random(3, 11);
					}
					else
					{
						box_nr =MathUtils.random(0, 11);
					}
				}
			}
		
		switch (box_nr)
		{
		case 0: 
			boxArray[0]=1;
			boxArray[1]=0;
			boxArray[2]=0;
			break;
		case 1: 
			boxArray[0]=0;
			boxArray[1]=1;
			boxArray[2]=0;
			break;
		case 2: 
			boxArray[0]=0;
			boxArray[1]=0;
			boxArray[2]=1;
			break;
		case 3: 
			boxArray[0]=1;
			boxArray[1]=1;
			boxArray[2]=0;
			break;
		case 4: 
			boxArray[0]=0;
			boxArray[1]=1;
			boxArray[2]=1;
			break;
		case 5: 
			boxArray[0]=1;
			boxArray[1]=0;
			boxArray[2]=1;
			break;
		case 6: 
			boxArray[0]=1;
			boxArray[1]=1;
			boxArray[2]=0;
			break;
		case 7: 
			boxArray[0]=0;
			boxArray[1]=1;
			boxArray[2]=1;
			break;
		case 8: 
			boxArray[0]=1;
			boxArray[1]=0;
			boxArray[2]=1;
			break;
		case 9: 
			boxArray[0]=1;
			boxArray[1]=1;
			boxArray[2]=0;
			break;
		case 10: 
			boxArray[0]=0;
			boxArray[1]=1;
			boxArray[2]=1;
			break;
		case 11: 
			boxArray[0]=1;
			boxArray[1]=0;
			boxArray[2]=1;
			break;
		}
		return boxArray;
	}

	/**
	 * Draws each slot independently, then forces at least one and at most two filled slots by
	 * flipping a random slot. DOWN_BOX and UP_BOX serve as 0 and 1 here, including as switch
	 * labels.
	 */
	private int[] CountBox()
	{
		int box1 = MathUtils.random(DOWN_BOX, UP_BOX);
		int box2 = MathUtils.random(DOWN_BOX, UP_BOX);
		int box3 = MathUtils.random(DOWN_BOX, UP_BOX);
		int[] boxArray=new int[3];
		
		if(box1 == DOWN_BOX && box2 == DOWN_BOX && box3 == DOWN_BOX)
		{
			int nr=MathUtils.random(DOWN_BOX, 2);
			
			switch (nr)
			{
				case DOWN_BOX: 
					box1 = 1;
					break;
				case UP_BOX: 
					box2 = 1;
					break;
				case 2: 
					box3 = 1;
					break;
			}
		}
		if(box1 == 1 && box2 == 1 && box3 == 1)
		{
			int nr=MathUtils.random(DOWN_BOX, 2);
			
			switch (nr)
			{
				case DOWN_BOX: 
					box1 = 0;
					break;
				case UP_BOX: 
					box2 = 0;
					break;
				case 2: 
					box3 = 0;
					break;
			}
		}
		boxArray[0]=box1;
		boxArray[1]=box2;
		boxArray[2]=box3;
		return boxArray;
	}

	
	/**
	 * Takes a line from the up pool with no previous line, starts its rotation in direction l_r
	 * and keeps it in EnemyUp. The cast requires the up pool to return a TLineBox.
	 */
	private TLine StartEnemyUp(int enemy_nr,int box1,int box2,int box3,int l_r)
	{
			    EnemyUp=(TLineBox) menemyPoolUp.GetEnemy(enemy_nr,null,box1,box2,box3);
			    EnemyUp.StartRound(l_r);
			    EnemyUp.SetScoreFalse(false);
			    return EnemyUp;
	}

	
	/**
	 * Same steps as StartEnemyUp, but from the down pool, keeping the result in Enemy.
	 */
	public TLine StartEnemyDown(int enemy_nr,int box1,int box2,int box3,int l_r) 
	{
				  Enemy = menemyPool.GetEnemy(enemy_nr,null,box1,box2,box3);
			      Enemy.StartRound(l_r);
			      Enemy.SetScoreFalse(false);
				  return Enemy;
				    
	}

	public void LineGener()
	{
	}


	public float getV() 
	{

		return mVx;
	}
	
	public void SetVx(int vx)
	{
		mVx = vx;
	}


	public void Start2(boolean start)
	{
		startNow = start;
	}

	/**
	 * Whatever the argument, this call makes onUpdate stop scheduling emissions. No code here sets
	 * endUpdate back to false.
	 */
	public void setEnd(boolean end) 
	{
		endUpdate = true;
	}


	/**
	 * Turns on the score-based difficulty in StartEmisjaEnemy and CountBox2.
	 */
	public void SetScoreObj(TScorePanel scorePanel) 
	{
		m_scorePanel = scorePanel;
	}


}
