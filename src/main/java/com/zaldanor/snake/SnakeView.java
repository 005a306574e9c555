/*
 * Runs a snake game on a SurfaceView: a background thread calls onDraw about every 30 ms, and each
 * call moves the head one step, records where it was, checks the head against active fruit and its
 * own tail, draws every tail segment from that position history, and paints the score. A Handler
 * posts fruitRunnable every 2.2 s while direction is non-zero, turning on the next of 200 fruit
 * slots. The fruit slots and tail segments are parallel lists indexed 0 to 199. surfaceCreated
 * must run before any drawing, since it fills the flag lists that onDraw unboxes; surfaceDestroyed
 * stops both loops and prepares a fresh thread for the next creation.
 */
package com.zaldanor.snake;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SnakeView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Gives the head and tail their colour; onDraw calls setRayon with round(hauteur * 0.9 / 15)
	 * before any size is read from the static Boule.RAYON.
	 */
	private final Boule mBoule = new Boule();


	/**
	 * Set when a diamond (fruit code 16) is eaten; while true, most fruits give points instead of
	 * changing the tail, and the head turns yellow until nbDeplacementGold passes 125.
	 */
	private boolean gold = false;


	/**
	 * Head offset from the centre (largeur / 2, hauteur / 2), in pixels; largeur and hauteur are
	 * the drawing area size used for every layout value.
	 */
	int x = 0, y = 0;
	int largeur = 2000;
	int hauteur = 2000;

	/**
	 * 0 keeps the head still and stops fruit from appearing; 1 moves up (y decreases), 2 right, 3
	 * left, 4 down.
	 */
	int direction = 0;

	/**
	 * False only during the first onDraw, so each of the 200 slots gets one random position and
	 * keeps it from then on.
	 */
	private boolean positionKiwi = false;
	/**
	 * Set while a big grapefruit (code 5) is on screen at palier 500 or more; a code-16 slot only
	 * shows as a diamond, and only counts as one when eaten, while this is true.
	 */
	private boolean grosPamplemousse = false;

	private final List<Integer> listValeurHasardX = new ArrayList<>();
	private final List<Integer> listValeurHasardY = new ArrayList<>();

	/**
	 * Head positions, one pair appended per frame before the move, so entry k holds the position
	 * at the start of frame k + 1; tail segments read their positions from here.
	 */
	private final List<Integer> listMouvementX = new ArrayList<>();
	private final List<Integer> listMouvementY = new ArrayList<>();

	/**
	 * Per-segment age in frames, indexed like listBoolMouvement; reset to 0 when a segment is
	 * removed so a regrown one starts fresh.
	 */
	private final List<Integer> listDeplacementSnake = new ArrayList<>();

	/**
	 * There are 200 null slots until surfaceCreated fills them with false, and unboxing a null
	 * here throws. The Runnable writes index compteurKiwi modulo 200, so slots are reused.
	 */
	final List<Boolean> listBool = new ArrayList<>(Arrays.asList(new Boolean[200]));

	/**
	 * True at index z while tail segment z exists; EatKiwi sets the next index and removals clear
	 * the last ones.
	 */
	final List<Boolean> listBoolMouvement = new ArrayList<>(Arrays.asList(new Boolean[200]));

	/**
	 * Color.parseColor reads six digits as #RRGGBB, so this fill is opaque and erases the whole
	 * previous frame.
	 */
	String couleurfond = "#00FFFF"; //Completely transparent color is "#00FFFFFF"

	/**
	 * Kind code per fruit slot: 0 kiwi, 1 grapefruit, 2 giant kiwi, 5 big grapefruit, 16 diamond;
	 * the drawing step maps 10 and 18 to 1 and 12 to 2, and sets codes below their palier
	 * threshold to 0.
	 */
	private final List<Integer> listHasardFruit = new ArrayList<>();

	/**
	 * Number of slots turned on so far; taken modulo 200, it picks the next slot, so slot 0 is
	 * reused after slot 199.
	 */
	int compteurKiwi = 0;

	/**
	 * Current tail length and the index the next segment will take.
	 */
	private int compteurKiwiMouvement = 0;

	int compteurKiwiPoint = 0;

	int compteurKiwiDiamant = 0;

	/**
	 * Set when the head box overlaps any tail segment after the first; nothing in this class
	 * clears it.
	 */
	boolean mordreQueue = false;

	/**
	 * Frame counter; EatKiwi stores it as the new segment's start frame in listDeplacementClear.
	 */
	private int nbDeplacement = 0;

	private int nbDeplacementGold = 0;

	/**
	 * Score thresholds 100, 250, 500 and 1000 unlock grapefruit, giant kiwi, big grapefruit and
	 * diamond; nothing here changes it.
	 */
	int palier = 0;

	/**
	 * Start frame of each segment in segment order, so removing the last entries drops the stamps
	 * of the last segments removed.
	 */
	private final List<Integer> listDeplacementClear = new ArrayList<>();

	private final Random r = new Random();


	public Handler fruitHandler;
	/**
	 * Reposts itself every 2.2 s on the Handler's thread; it only turns on a slot while the snake
	 * is moving.
	 */
	public final Runnable fruitRunnable = new Runnable() {
	  public void run() {

		  if (direction > 0){
			  listBool.set(compteurKiwi % listBool.size(),true);
			  compteurKiwi++;
		  }
		  fruitHandler.postDelayed(this, 2200);
	  }
	};


	Drawable tongueDrawable = null ;
	Drawable kiwiDrawable;
	Drawable pamplemousseDrawable;
	Drawable kiwiGeantDrawable;
	Drawable grosPamplemousseDrawable;
	Drawable kiwiDiamantDrawable;

	private final SurfaceHolder mSurfaceHolder;
	private final Paint mPaint;
	private DrawingThread mThread;



	/**
	 * Rendering thread
	 */
	private class DrawingThread extends Thread {
		/**
		 * Volatile so this loop sees the false written by surfaceDestroyed on another thread and
		 * ends.
		 */
		volatile boolean keepDrawing = true;
		@SuppressLint("WrongCall")
		@Override
		public void run() {
			while (keepDrawing) {

				Canvas canvas = null;

				try {
					// lockCanvas can return null when the surface is not ready; onDraw then does
					// nothing and the unlock is skipped.
					canvas = mSurfaceHolder.lockCanvas();
					synchronized (mSurfaceHolder) {
						onDraw(canvas);
					}
				} finally {
					if (canvas != null) {
						mSurfaceHolder.unlockCanvasAndPost(canvas);
					}
				}


				try {
					// All movement and timers count frames, so this pause sets the game speed;
					// interrupts are ignored, and the loop ends only through keepDrawing.
					Thread.sleep(30);
				} catch (InterruptedException e) {

				}
			}

		}

	}


	private final Paint mPaintScore;


	/**
	 * Create view and load the sprites
	 * @param context
	 */
	 public SnakeView(Context context) {
		// The thread is only created here; surfaceCreated starts it. The four fruit sprites are
		// loaded once, while the tongue sprite is reloaded each frame for the current direction.
		super(context);
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		mThread = new DrawingThread();
		mPaint = new Paint();
		mPaintScore = new Paint();

		 kiwiDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.kiwi, null);
		 pamplemousseDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.pamplemousse, null);
		 kiwiGeantDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.kiwigeant, null);
		 grosPamplemousseDrawable= ResourcesCompat.getDrawable(getResources(), R.drawable.grospamplemousse, null);
		 kiwiDiamantDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.kiwidiamant, null);

		mPaint.setStyle(Paint.Style.FILL);

	}

	/**
	 * Invoked as needed by the thread to update the graphics
	 *
	 * @param canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (canvas != null) {
			canvas.drawColor(Color.parseColor(couleurfond)); // Erase

			// With hauteur 2000 the radius is round(1800 / 15) = 120.
			mBoule.setRayon((int) Math.round(hauteur * 0.9 / 15));

			nbDeplacement++;
			if(gold)
			nbDeplacementGold++;


			// Ends gold after 126 gold frames and restores the black head.
			if(nbDeplacementGold > 125)
			{
				mBoule.setmCouleur(Color.BLACK);
				gold = false;
			}

			listMouvementX.add(x);
			listMouvementY.add(y);

			// Integer division happens first: a radius of 120 gives a step of 15 px per frame.
			float pasDeplacement = (Boule.RAYON / 8);
			// first eye is offset by decalagePremierOeil on both axes, second eye by (-decalageSecondOeil, decalageSecondOeil)
			int decalagePremierOeil = Boule.RAYON / 3;
			int decalageSecondOeil = Boule.RAYON / 3;

			 // Eye offsets with radius 120 are 40: direction 1 puts both eyes 40 px above the
			 // centre, 2 puts them to the right, 3 to the left and 4 below.
			 switch (direction) {
				 case 1:

					y = (int) (y - pasDeplacement);
					decalagePremierOeil = -Boule.RAYON / 3;
					decalageSecondOeil = decalagePremierOeil;
					//langue
					tongueDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.langue3, null);

					//Limites (X;Y ; K; L) X;Y coord haut gauche  , K;L coord bas droit
					tongueDrawable.setBounds((largeur / 2 + x - Boule.RAYON / 6 - Boule.RAYON / 3) + (Boule.RAYON / 6), (hauteur / 2 + y - Boule.RAYON - Boule.RAYON / 10) - Boule.RAYON + Boule.RAYON / 3, largeur / 2 + x + Boule.RAYON / 2 - Boule.RAYON / 3 + Boule.RAYON / 6, (hauteur / 2 + y) - Boule.RAYON / 5 - Boule.RAYON + Boule.RAYON / 3);
					break;
				case 2:

					x = (int) (x + pasDeplacement);
					decalagePremierOeil = Boule.RAYON / 3;
					decalageSecondOeil = -decalagePremierOeil;
					//langue
					tongueDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.langue, null);
					tongueDrawable.setBounds(largeur / 2 + x + Boule.RAYON - Boule.RAYON / 5 + Boule.RAYON / 7, hauteur / 2 + y - Boule.RAYON / 6 + Boule.RAYON / 10, largeur / 2 + x + Boule.RAYON + Boule.RAYON / 2 + Boule.RAYON / 3 - Boule.RAYON / 12, hauteur / 2 + y + Boule.RAYON / 2 - Boule.RAYON / 6 + Boule.RAYON / 10);
					break;
				case 3:
					x = (int) (x - pasDeplacement);
					decalagePremierOeil = -Boule.RAYON / 3;
					decalageSecondOeil = -decalagePremierOeil;

					tongueDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.langue2, null);
					tongueDrawable.setBounds(largeur / 2 + x - Boule.RAYON + Boule.RAYON / 8 - Boule.RAYON + Boule.RAYON / 8 - Boule.RAYON / 7, hauteur / 2 + y - Boule.RAYON / 3 - Boule.RAYON / 10,  largeur / 2 + x - Boule.RAYON + Boule.RAYON / 4 - Boule.RAYON / 7 , hauteur / 2 + y + Boule.RAYON / 2 - Boule.RAYON / 3 + Boule.RAYON / 8 - Boule.RAYON / 10);

					break;
				case 4:
					y = (int) (y + pasDeplacement);
					decalageSecondOeil = Boule.RAYON / 3;
					decalagePremierOeil = decalageSecondOeil;

					//langue
					tongueDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.langue4, null);
					tongueDrawable.setBounds((largeur / 2 + x - Boule.RAYON / 6 - Boule.RAYON / 3), (hauteur / 2 + y + Boule.RAYON - Boule.RAYON / 10), largeur / 2 + x + Boule.RAYON / 2 - Boule.RAYON / 3, hauteur / 2 + y + (Boule.RAYON * 2) - Boule.RAYON / 5);

					break;

			}

			mPaint.setColor(mBoule.getCouleur());
			//CORPS DU SERPENT
			canvas.drawCircle(largeur / 2 + x, hauteur / 2 + y, Boule.RAYON, mPaint);

			// OEIL
			mPaint.setColor(Color.WHITE);
			canvas.drawCircle(largeur / 2 + x + decalagePremierOeil, hauteur / 2 + y + decalagePremierOeil, Boule.RAYON / 10, mPaint);
			canvas.drawCircle(largeur / 2 + x - decalageSecondOeil, hauteur / 2 + y + decalageSecondOeil, Boule.RAYON / 10, mPaint);

			mPaint.setColor(mBoule.getCouleur());

			if (compteurKiwiMouvement > 2) {
				tongueDrawable.draw(canvas);
			}

			// Only the first 200 entries are read, one per segment index.
			for (int z = 0; z < 200; z++) {
					listDeplacementSnake.add(0);


			}

			// For each slot: place it on the first frame, test it against the head, draw tail
			// segment z, roll a kind, then draw the fruit.
			for (int z = 0; z < 200; z++) {

				if (!positionKiwi) {
					// With largeur 2000: 1800 / 30 = 60 plus nextInt(1800 - 1000 = 800), so x lies
					// in 60..859; y with hauteur 2000 lies in 60..1359. nextInt throws if its
					// bound is not positive.
					listValeurHasardX.add((((int) Math.round(largeur * 0.9) / 30)) + Math.abs(r.nextInt((int) Math.round(largeur * 0.9) - (largeur / 2))));
					listValeurHasardY.add(((((int) Math.round(hauteur * 0.9)) / 30)) + Math.abs(r.nextInt(((int) Math.round(hauteur * 0.9)) - (hauteur / 4))));
				}

				// The fruit counts as eaten when the point (X + tailleFruit, Y + tailleFruit) lies
				// in the head's bounding square; e.g. head at (1000, 1000), radius 120, fruit at
				// (900, 950), size 66 gives (966, 1016), inside 880..1120.
				if (listBool.get(z)) {

					int tailleFruit = hauteur / 30;
					if(listHasardFruit.get(z) == 16 ) {
						tailleFruit = hauteur / 10;
					}

					if ((largeur / 2 + x + Boule.RAYON) >= (listValeurHasardX.get(z) + tailleFruit) && ((largeur / 2 + x - Boule.RAYON) <= (listValeurHasardX.get(z) + tailleFruit)) && ((hauteur / 2 + y - Boule.RAYON) <= (listValeurHasardY.get(z) + tailleFruit) && ((hauteur / 2 + y + Boule.RAYON) >= (listValeurHasardY.get(z) + tailleFruit)))) {

						mPaint.setColor(mBoule.getCouleur());
						// Turned off first so the fruit is applied only once.
						listBool.set(z, false);


						switch(listHasardFruit.get(z)) {
							// Grapefruit: drops the last two segments if the tail has more than
							// two, then loses 1 point, or gains 2 in gold.
							case 1:
											if (!gold) {
												if (compteurKiwiMouvement > 2) {
													listBoolMouvement.set(compteurKiwiMouvement - 1, false);
													listDeplacementSnake.set(compteurKiwiMouvement - 1, 0);
													listBoolMouvement.set(compteurKiwiMouvement - 2, false);
													listDeplacementSnake.set(compteurKiwiMouvement - 2, 0);
													compteurKiwiMouvement = compteurKiwiMouvement - 2;
													listDeplacementClear.remove(listDeplacementClear.size() - 1);
													listDeplacementClear.remove(listDeplacementClear.size() - 1);
												}
												compteurKiwiPoint = compteurKiwiPoint - 1;
											} else {
												if (compteurKiwiMouvement > 2) {
													listBoolMouvement.set(compteurKiwiMouvement - 1, false);
													listDeplacementSnake.set(compteurKiwiMouvement - 1, 0);
													listBoolMouvement.set(compteurKiwiMouvement - 2, false);
													listDeplacementSnake.set(compteurKiwiMouvement - 2, 0);
													compteurKiwiMouvement = compteurKiwiMouvement - 2;
													listDeplacementClear.remove(listDeplacementClear.size() - 1);
													listDeplacementClear.remove(listDeplacementClear.size() - 1);
												}
												compteurKiwiPoint = compteurKiwiPoint + 2;

											}
							break;
							case 2:

								if (!gold) {
											for(int za = 0; za < 2; za++)
											{
												// Two new segments and 2 points from EatKiwi plus 1
												// here give +3 for a giant kiwi.
												EatKiwi();
											}


									compteurKiwiPoint = compteurKiwiPoint + 1; // initial compteurKiwi : +1 /+2 => x3 Score
								} else {
									compteurKiwiPoint = compteurKiwiPoint + 5;
								}
							break;
							case 5:

								grosPamplemousse = false;
								if (!gold) {

									// Net -10: minus 13 here plus 3 from the three EatKiwi calls,
									// which also add three segments.
									compteurKiwiPoint = compteurKiwiPoint - 13;
									for(int za = 0; za < 3; za++)
									{
										EatKiwi();
									}
								} else {
									compteurKiwiPoint = compteurKiwiPoint + 10;


									// More than two segments means at least three, so index
									// compteurKiwiMouvement - 3 is never negative.
									if (compteurKiwiMouvement > 2) {
										listBoolMouvement.set(compteurKiwiMouvement - 1, false);
										listDeplacementSnake.set(compteurKiwiMouvement - 1, 0);
										listBoolMouvement.set(compteurKiwiMouvement - 2, false);
										listDeplacementSnake.set(compteurKiwiMouvement - 2, 0);
										listBoolMouvement.set(compteurKiwiMouvement - 3, false);
										listDeplacementSnake.set(compteurKiwiMouvement - 3, 0);

										compteurKiwiMouvement = compteurKiwiMouvement - 3;
										listDeplacementClear.remove(listDeplacementClear.size() - 1);
										listDeplacementClear.remove(listDeplacementClear.size() - 1);
										listDeplacementClear.remove(listDeplacementClear.size() - 1);
									}


								}
							break;

							case 16:
								// Becomes a diamond only at palier 1000 with a big grapefruit
								// showing; otherwise eating it has no effect.
								if(palier >= 1000){
									if(grosPamplemousse){
										compteurKiwiDiamant++;
										mBoule.setmCouleur(Color.YELLOW);
										gold = true;
										nbDeplacementGold = 0;
										compteurKiwiPoint = compteurKiwiPoint + 2;
									}
								}
								break;
							default:
								// Kiwi and any other code: one segment and 1 point, or 2 points
								// and no growth in gold.
								if (!gold) {
									EatKiwi();
								} else {
									compteurKiwiPoint = compteurKiwiPoint + 2;
								}



						}




					}

				}



				if (listBoolMouvement.get(z)) {

					// Index = start frame + age - 11 - 8z, so each segment trails the head by
					// about 10 + 8z frames whenever it was added; e.g. segment 2 shows the head's
					// position from about 26 frames back. It needs that many recorded frames, or
					// get throws.
					float xnew = largeur / 2 + listMouvementX.get((listDeplacementClear.get(z) + listDeplacementSnake.get(z) - 11) - (z * 8));
					float ynew = hauteur / 2 + listMouvementY.get((listDeplacementClear.get(z) + listDeplacementSnake.get(z) - 11) - (z * 8));

					canvas.drawCircle(xnew, ynew, Math.round((Boule.RAYON) / 1.5), mPaint);

					int rayonqueue;



					int Rxtete = largeur / 2 + x + Boule.RAYON;
					int Lxtete = largeur / 2 + x - Boule.RAYON;
					int Lytete = hauteur / 2 + y - Boule.RAYON;
					int Rytete = (hauteur / 2) + (y) + Boule.RAYON;
					// Top-left corner of the tail circle's bounding square; with radius 120 the
					// tail radius is 80 and rayonqueue is 160.
					int Lxnewa = (int) (largeur / 2 + (listMouvementX.get((listDeplacementClear.get(z) + listDeplacementSnake.get(z) - 11) - (z * 8))) - Math.round(Boule.RAYON / 1.5));
					int Lynewa = (int) ((hauteur / 2 + (listMouvementY.get((listDeplacementClear.get(z) + listDeplacementSnake.get(z) - 11) - (z * 8)))) - Math.round(Boule.RAYON / 1.5));
					rayonqueue = (int) (Math.round(Boule.RAYON / 1.5) * 2);
					listDeplacementSnake.set(z, listDeplacementSnake.get(z) + 1);

					// Segment 0 always sits against the head, so only later ones can trigger a
					// bite; the two tests cover a tail square lying within the head's height while
					// overlapping it sideways, and within its width while overlapping it
					// vertically.
					if (z > 0) {
						if (Lxnewa <= Rxtete && Lynewa >= (Lytete) && Lynewa + rayonqueue <= (Rytete) && Lxnewa + rayonqueue >= Lxtete) {

							mordreQueue = true;
						}
						if (Lynewa + rayonqueue >= Lytete && Lxnewa + rayonqueue <= (Rxtete) && Lxnewa >= Lxtete && Lynewa <= Rytete) {

							mordreQueue = true;
						}
					}
				}

				// Rolls 1..20, so each special code has a 1 in 20 chance; only the entry rolled
				// for slot z on the first frame is read later.
				int filtrePomme = 1 + r.nextInt(20);





				listHasardFruit.add(filtrePomme);
				// Sprite sizes with hauteur 2000: kiwi 133 px square, giant kiwi and big
				// grapefruit 250 by 166, diamond 400 square.
				kiwiDrawable.setBounds(listValeurHasardX.get(z), listValeurHasardY.get(z), listValeurHasardX.get(z) + (hauteur / 15),listValeurHasardY.get(z) + (hauteur / 15));
				pamplemousseDrawable.setBounds(listValeurHasardX.get(z), listValeurHasardY.get(z), listValeurHasardX.get(z) + (hauteur / 15), listValeurHasardY.get(z) + (hauteur / 15));
				kiwiGeantDrawable.setBounds(listValeurHasardX.get(z), listValeurHasardY.get(z), listValeurHasardX.get(z) + (hauteur / 8), listValeurHasardY.get(z) + (hauteur / 12));
				grosPamplemousseDrawable.setBounds(listValeurHasardX.get(z), listValeurHasardY.get(z), listValeurHasardX.get(z) + (hauteur / 8), listValeurHasardY.get(z) + (hauteur / 12));
				kiwiDiamantDrawable.setBounds(listValeurHasardX.get(z), listValeurHasardY.get(z), listValeurHasardX.get(z) + (hauteur/5), listValeurHasardY.get(z) + (hauteur/5));

				// This step also rewrites the slot's code, so the next frame's collision applies
				// the kind that was actually drawn.
				if (listBool.get(z)) {

						switch(listHasardFruit.get(z)) {
							case 1:
								if(palier >= 100) {
									pamplemousseDrawable.draw(canvas);
								}else{
									kiwiDrawable.draw(canvas);
									listHasardFruit.set(z, 0);
								}
								break;
							case 5:
								if(palier >= 500) {
									grosPamplemousseDrawable.draw(canvas);
									grosPamplemousse = true;
								}else{
									kiwiDrawable.draw(canvas);
									listHasardFruit.set(z, 0);
								}
								break;
							case 12:
								if(palier >= 250) {
									kiwiGeantDrawable.draw(canvas);
									listHasardFruit.set(z, 2);
								} else {
									kiwiDrawable.draw(canvas);
									listHasardFruit.set(z, 0);
								}
								break;
							case 16:
								//Diamant
									if(palier >= 1000) {
										if(grosPamplemousse) {
											kiwiDiamantDrawable.draw(canvas);
											grosPamplemousse = false;
										} else {
												kiwiGeantDrawable.draw(canvas);
												listHasardFruit.set(z, 2);
											}
									}
									else {
										kiwiDrawable.draw(canvas);
										listHasardFruit.set(z, 0);
									}
							break;
							case 2: //KiwiGeant
								if(palier >= 250) {
									kiwiGeantDrawable.draw(canvas);
								} else {
									kiwiDrawable.draw(canvas);
									listHasardFruit.set(z, 0);
								}
							break;
							// Case 10 has no break and continues into case 18, whose branch does
							// the same work.
							case 10:
								if(palier >= 100) {
									pamplemousseDrawable.draw(canvas);
									listHasardFruit.set(z, 1);
								} else {
									kiwiDrawable.draw(canvas);
									listHasardFruit.set(z, 0);
								}
							case 18:
								if(palier >= 100) {
								pamplemousseDrawable.draw(canvas);
								listHasardFruit.set(z, 1);
								} else {
									kiwiDrawable.draw(canvas);
									listHasardFruit.set(z, 0);
								}

							break;

							default:
								kiwiDrawable.draw(canvas);
								break;
						}


				}
			}

			// From now on slot positions are fixed.
			positionKiwi = true;



				mPaintScore.setColor(Color.WHITE);
				mPaintScore.setStyle(Paint.Style.FILL);
				// Radius 120 gives a text size of 216.
				mPaintScore.setTextSize(((Boule.RAYON * 135 )/ 75));


				String scorePoint = compteurKiwiPoint + "";
				canvas.drawText(scorePoint, ((largeur / 2) - Boule.RAYON / 3), (Boule.RAYON * 2), mPaintScore);
				mPaintScore.setColor(Color.BLACK);
				mPaintScore.setStyle(Paint.Style.STROKE);
				mPaintScore.setStrokeWidth(4);


				// Second pass outlines the white digits in black at the same spot.
				canvas.drawText(scorePoint, ((largeur / 2) - Boule.RAYON / 3), (Boule.RAYON * 2), mPaintScore);


		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format,	int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// Only these two lists are reset; score, tail length and position history carry over to a
		// new surface.
		Collections.fill(listBool, false);
		Collections.fill(listBoolMouvement, false);
		mThread.keepDrawing = true;

		// A Thread can be started only once: surfaceDestroyed replaces the one it stopped.
		mThread.start();


		// The Handler is created on the thread calling surfaceCreated and runs fruitRunnable
		// there, first after 2.5 s.
		fruitHandler = new Handler();
		fruitHandler.postDelayed(fruitRunnable, 2500);

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		boolean retry = true;
		mThread.keepDrawing = false;
		// Removed before joining so no slot is turned on after drawing stops.
		fruitHandler.removeCallbacks(fruitRunnable);

		// join is retried until the thread has ended, since interrupts are ignored.
		while (retry) {
			try {
				mThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		mThread = new DrawingThread();
	}

	/**
	 * Adds tail segment at index compteurKiwiMouvement, stamped with the current frame, and 1
	 * point; indices stop at 199, so 200 segments is the most listBoolMouvement holds.
	 */
	private void EatKiwi(){
		listBoolMouvement.set(compteurKiwiMouvement, true);
		compteurKiwiMouvement++;
		listDeplacementClear.add(nbDeplacement);
		compteurKiwiPoint++;
	}
}
