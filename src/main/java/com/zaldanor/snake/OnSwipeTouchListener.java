package com.zaldanor.snake;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Subclasses override the empty swipe and double-tap hooks. Touches set on a view are forwarded to
 * a GestureDetector.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector ;

    public OnSwipeTouchListener(Context context){
        gestureDetector=new GestureDetector(context,new GestureListener());
    }

    public boolean onTouch(View v, MotionEvent event){
        // Returning true tells the view the touch was consumed.
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
     //ATTENTION : on peut compliquer pour mon jeu,pour le glissé plus classe, mais je ne veux pas trop compliqué non plus
        private static final int SWIPE_THRESHOLD=100;
        //si la vitesse est plus grande que 100 : un slide et pas un huge move qui arrive
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e){
            // Returning true on the down event is needed: otherwise the detector ignores the rest
            // of the gesture, and no fling or double tap is reported.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e){
            onDoubleTAP();
            // The hook runs first. The base class then returns false.
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
            boolean result = false;
            // Any exception, for example from a missing start event, is logged and leaves result
            // false.
            try{
                float diffY = e2.getY()-e1.getY();
                float diffX = e2.getX()-e1.getX();
                // The larger axis decides the direction, and a tie counts as vertical. Example: a
                // move of 120 across and 40 down is horizontal.
                if (Math.abs(diffX)>Math.abs(diffY)){
                    //si l'abs de diffX (valeur absolue de la différence en X) est plus grand que la valeur absolue de diffY
                    //veut dire que l'on peut traiter comme mouvement horizontal
                    if(Math.abs(diffX)>SWIPE_THRESHOLD && Math.abs(velocityX)>SWIPE_VELOCITY_THRESHOLD){
                        //la distance et la vitesse dépassent les seuils :
                        //on a le droit d'interpreter l'action
                        if (diffX>0){
                            onSwipeRight();
                        }
                        else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                }

                else {
                    //sinon le mouvement est traité comme vertical
                    if(Math.abs(diffY)>SWIPE_THRESHOLD && Math.abs(velocityY)>SWIPE_VELOCITY_THRESHOLD){
                        if (diffY>0){
                            // Screen y grows downward, so a positive diffY is a swipe toward the
                            // bottom.
                            onSwipeBottom();
                        }
                        else {
                            onSwipeTop();
                        }
                        result = true;
                    }
                }
            }

            catch (Exception exception){
                exception.printStackTrace();
            }
            return result;
        }
    }

    public void onSwipeRight(){
    }

    public void onSwipeLeft(){
    }

    public void onSwipeTop(){
    }

    public void onSwipeBottom(){
    }

    public void onDoubleTAP(){
    }
}
