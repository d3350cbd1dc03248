/*
 * Builds a line obstacle holding three tiled box sprites at one x position, gives them one shared
 * tile index and drives their state from the current score. SetVisual turns hit flags into a state
 * code for each box and lowers the pool speed as the score rises. onManagedUpdate starts a fade on
 * boxes in states 2 or 3 once the line has rotated far enough. collidesWithB reports box hits
 * before it scores a pass through the line, and scorC lets that pass score only once until
 * SetScoreFalse clears it.
 */
package com.symezo.turbot;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class TLineBox extends TLine
{
	/**
	 * Score thresholds, each compared with the score panel value by a strict greater-than;
	 * CONST_SCORE gates the state-2 boxes and CONST_SCORE60 gates the random state-3 choice.
	 */
	static final long CONST_SCORE=50;
	static final long CONST_SCORE60=110;
	static final long CONST_SCORE_H=90;
	static final long CONST_SCORE_H2=125;
	static final long CONST_SCORE_H3=140;
	private static final long CONST_SCORE_H4=150;
	private static final long CONST_SCORE_H5 = 160;
	private static final long CONST_SCORE_H6 = 180;
	private static final long CONST_SCORE_H7 = 210;
	private boolean scorC=false;
	private TLineBox menemy=null;
	private Engine Mengine;
	private VertexBufferObjectManager pV;
	private int color_index_global;
	protected boolean mUpDown;
	protected TTiledSprite Box1;
	protected TTiledSprite Box2;
	protected TTiledSprite Box3;
	

	
	

  public TLineBox(float pX, float pY, float w,float h, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager,final Entity scene,TLineDownPool tEnemyPoll,Engine engine,int mtype,TLine enemy_old,boolean UpDown,int color_index) {
    super(pX, pY, w,h, pTiledTextureRegion, pVertexBufferObjectManager,scene,tEnemyPoll,engine,mtype,enemy_old,UpDown);
    this.Mengine=engine;
    this.pV=pVertexBufferObjectManager;
    this.color_index_global=color_index;
    mUpDown=UpDown;
    float y1,y2,y3;
    // Box2 sits two tile heights plus a 5-pixel gap from Box1, and Box3 lands on their midpoint
    // because the added and subtracted heights cancel; with a 40-pixel tile the up case gives 0,
    // 85 and 42.5, and the down case gives 337, 250 and 293.5.
    if(UpDown) {
        y1=0;
        y2=pTiledTextureRegion.getHeight()*2+5;
        y3=((y2+y1+pTiledTextureRegion.getHeight()-pTiledTextureRegion.getHeight())/2);
    } else {
        y1=375-(pTiledTextureRegion.getHeight()-2);
        y2=375-(pTiledTextureRegion.getHeight()*3)-5;
        y3=((y2+y1+pTiledTextureRegion.getHeight()-pTiledTextureRegion.getHeight())/2);
    }
    Box1 = new TTiledSprite(0, y1, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pV,engine);
	Box2 = new TTiledSprite(0, y2, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pV,engine);
    Box3 = new TTiledSprite(0, y3, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pV,engine);
    attachChild(Box1);
    attachChild(Box2);
    attachChild(Box3);

    SetVisual(false,false,false);
    Box1.setScale(1.05f);
    Box2.setScale(1.05f);
    Box3.setScale(1.05f);

    EnemyColor(color_index_global);
  }

    /**
     * Applies one tile index to all three boxes, so they always share a colour.
     */
    @Override
    public void EnemyColor(int color_index) {
    Box1.setCurrentTileIndex(color_index);
    Box2.setCurrentTileIndex(color_index);
    Box3.setCurrentTileIndex(color_index);
}

    @Override
    public void SetVisual(boolean hit1,boolean hit2,boolean hit3) {
        // With no hit flag set, every box goes to state 0 and the score is not read.
        if (!hit1&&!hit2&&!hit3){
            Box1.setVisible2(0);
            Box2.setVisible2(0);
            Box3.setVisible2(0);
        } else{
            TScorePanel scpa=GetScorePanel();
            long score=0;
            // A missing score panel counts as a score of 0.
            if (scpa!=null) score=GetScorePanel().getValue();
            int nr=1;
            // nr is drawn once and shared, so above 110 every hit box gets the same outcome: state
            // 3 when nr is 0, otherwise 1.
            if (score>CONST_SCORE60) nr=MathUtils.random(0,2);
            // The checks run in order and the last threshold passed sets the speed; a score of 145
            // passes 50, 90, 125 and 140 and ends at 8.7.
            if (score>CONST_SCORE) GetmtEnemyPoll().SetSpeed(8.9f);
            if (score>CONST_SCORE_H) GetmtEnemyPoll().SetSpeed(8.8f);
            if (score>CONST_SCORE_H2) GetmtEnemyPoll().SetSpeed(8.8f);
            if (score>CONST_SCORE_H3) GetmtEnemyPoll().SetSpeed(8.7f);
            if (score>CONST_SCORE_H4) GetmtEnemyPoll().SetSpeed(8.6f);
            if (score>CONST_SCORE_H5) GetmtEnemyPoll().SetSpeed(8.6f);
            if (score>CONST_SCORE_H6) GetmtEnemyPoll().SetSpeed(8.6f);
            if (score>CONST_SCORE_H7) GetmtEnemyPoll().SetSpeed(8.5f);
            // A box without a hit gets state 2 above a score of 50 and 0 otherwise; a hit box gets
            // 1, or the random 3 above 110. With a score of 30 and only hit1 set, Box1 becomes 1
            // and the others 0.
            if (!hit1) if (score>CONST_SCORE) Box1.setVisible2(2); else Box1.setVisible2(0);
                else if (score>CONST_SCORE60) {
                    if (nr==0) Box1.setVisible2(3);
                     else Box1.setVisible2(1);
                } else Box1.setVisible2(1);

            if (!hit2) if (score>CONST_SCORE) Box2.setVisible2(2); else Box2.setVisible2(0);
                else if (score>CONST_SCORE60) {
                    if (nr==0) Box2.setVisible2(3);
                    else Box2.setVisible2(1);
                } else Box2.setVisible2(1);

            if (!hit3) if (score>CONST_SCORE) Box3.setVisible2(2); else Box3.setVisible2(0);
                else if (score>CONST_SCORE60) {
                    if (nr==0) Box3.setVisible2(3);
                    else Box3.setVisible2(1);
                } else Box3.setVisible2(1);
        }
    }

    /**
     * Each frame, while Unnecessary is false, compares the absolute rotation with a limit of 140
     * degrees, or 143 once the score passes 125, and past it calls StartAlpha on state-2 boxes and
     * StartAlpha2 on state-3 boxes; when Unnecessary is true every box is held at full alpha.
     */
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        int dec;

           if (!Unnecessary) {
               float ro=getRotation();

               if (ro<0) ro=ro*-1;

               TScorePanel scpa = GetScorePanel();
               long score=0;
               if (scpa!=null) score=GetScorePanel().getValue();

               dec=140;
               if (score>CONST_SCORE_H2) dec=143;
               if (ro>dec) {
                   int s;
                   s = Box1.getStan();
                   if (s==2) {
                       Box1.StartAlpha();
                   } else if (s==3){
                       Box1.StartAlpha2();
                   }

                   s=Box2.getStan();
                   if (s==2) {
                       Box2.StartAlpha();
                   } else if (s==3) {
                       Box2.StartAlpha2();
                   }

                   s=Box3.getStan();
                   if (s==2) {
                       Box3.StartAlpha();
                   } else if (s==3) {
                       Box3.StartAlpha2();
                   }

               }
               else if (ro>170) {
                   int s;
                   s=Box1.getStan();
                   if (s==2) {
                       Box1.setVisible2(0);
                   } else if (s==3) {
                       Box1.setVisible2(1);
                   }

                   s=Box2.getStan();
                   if (s==2) {
                       Box2.setVisible2(0);
                   } else if (s==3) {
                       Box2.setVisible2(1);
                   }

                   s=Box3.getStan();
                   if (s==2) {
                       Box3.setVisible2(0);
                   } else if (s==3) {
                       Box3.setVisible2(1);
                   }


               }
           } else {
                Box1.setAlpha(1);
                Box2.setAlpha(1);
                Box3.setAlpha(1);
           }
  }

    /**
     * Detaching and disposing the boxes is queued on the update thread so it does not run in the
     * middle of an update pass; the box fields become null only when that runnable runs, after
     * super.dispose has already returned.
     */
    @Override
    public void dispose() {
        final TLineBox box =this;
        Mengine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                box.detachChild(Box2);
                Box2.dispose();
                Box2 =null;

                box.detachChild(Box1);
                Box1.dispose();
                Box1 =null;

                box.detachChild(Box3);
                Box3.dispose();
                Box3 =null;
            }
        });
        super.dispose();
    }

    /**
     * Returns 1 when a visible box overlaps the ball's ring, checking Box1, Box2 and Box3 in that
     * order; returns 2 when only the line itself overlaps and the pass has not yet scored;
     * otherwise returns 0. A box hit wins over the line, so a ring touching both does not score.
     */
    @Override
    public int collidesWithB(TRoundRound ballC) {
            AnimatedSprite ring=ballC.getRing();

            if (Box1.GetRect().collidesWith(ring)&&Box1.isVisible()) {
                return 1;
            }
            else if (Box2.GetRect().collidesWith(ring)&&Box2.isVisible()) {
                return 1;
            }
            else if (Box3.GetRect().collidesWith(ring)&&Box3.isVisible()) {
                return 1;
            }   else if (collidesWith(ring)) {
                if (!GetScoreFalse()){
                    // Setting the flag here makes later frames of the same overlap return 0 until
                    // SetScoreFalse(false) is called.
                    SetScoreFalse(true);
                    return 2;
                } else return 0;

            } else return 0;
    }

    private boolean GetScoreFalse() {
        return scorC;
    }

    @Override
    public void SetScoreFalse(boolean a) {
        scorC=a;
    }

    @Override
    public void SetEnemy(TLineBox enemy) {
        menemy=enemy;
    }
}
