/*
 * Runs the snake game screen: it sizes SnakeView to the display, passes in the player's cumulative
 * points, maps swipes to direction codes, and checks every 30 ms whether the game has ended. When
 * that check sees a bitten tail or a head centre off the screen, finDePartie stops the fruit timer
 * and saves the score into the current player's files. It then opens a new home screen. Saving
 * goes through Accueil.fichier, so the numbers land with the player chosen in joueur.txt.
 */
package com.zaldanor.snake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * L'écran de jeu : il héberge SnakeView, le dirige par glissements et, quand la partie est finie,
 * enregistre les chiffres du joueur courant puis revient à l'accueil.
 */
@SuppressWarnings("deprecation")
public class Jeu extends Activity {

    private SnakeView snakeView;
    private final Handler handler = new Handler();

    // la partie finit quand le serpent mord sa queue ou que le centre de sa tête sort de l'écran
    private final Runnable verifierFin = new Runnable() {
        public void run() {
            // Head centre is the screen centre plus SnakeView's offset; with a width of 1080 and x
            // at 600 it is 1140, past the right edge.
            int teteX = snakeView.largeur / 2 + snakeView.x;
            int teteY = snakeView.hauteur / 2 + snakeView.y;
            if (snakeView.mordreQueue || teteX < 0 || teteX > snakeView.largeur || teteY < 0 || teteY > snakeView.hauteur) {
                finDePartie();
            } else {
                // It is posted again only while play goes on, so once finDePartie runs the loop
                // stops by itself.
                handler.postDelayed(this, 30);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        snakeView = new SnakeView(this);
        // avant que la surface soit créée : la taille de l'écran et les fruits débloqués
        DisplayMetrics ecran = getResources().getDisplayMetrics();
        snakeView.largeur = ecran.widthPixels;
        snakeView.hauteur = ecran.heightPixels;
        snakeView.palier = Accueil.lireNombre(this, "compteur");
        snakeView.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeTop() {
                // Direction codes: 1 up, 2 right, 3 left, 4 down.
                snakeView.direction = 1;
            }

            @Override
            public void onSwipeRight() {
                snakeView.direction = 2;
            }

            @Override
            public void onSwipeLeft() {
                snakeView.direction = 3;
            }

            @Override
            public void onSwipeBottom() {
                snakeView.direction = 4;
            }
        });
        setContentView(snakeView);
        // The first check runs on a later pass of the main loop, after the view is in place.
        handler.post(verifierFin);
    }

    @Override
    protected void onDestroy() {
        // quitté avant la fin (retour) : la vérification ne tourne plus
        handler.removeCallbacks(verifierFin);
        super.onDestroy();
    }

    private void finDePartie() {
        snakeView.fruitHandler.removeCallbacks(snakeView.fruitRunnable);
        int score = snakeView.compteurKiwiPoint;
        // The best score keeps the larger value; a score of 1 against a saved 5 stays 5.
        enregistrer("meilleurscore", Math.max(score, Accueil.lireNombre(this, "meilleurscore")));
        // The score can be negative, as the tests show, so the cumulative total can go down.
        enregistrer("compteur", Accueil.lireNombre(this, "compteur") + score);
        enregistrer("compteurdiamant", Accueil.lireNombre(this, "compteurdiamant") + snakeView.compteurKiwiDiamant);
        enregistrer("score", score);
        startActivity(new Intent(this, Accueil.class));
        finish();
    }

    private void enregistrer(String nom, int valeur) {
        try {
            // MODE_PRIVATE replaces the file's contents, so only the latest number is kept.
            FileOutputStream out = openFileOutput(Accueil.fichier(this, nom), Context.MODE_PRIVATE);
            out.write(String.valueOf(valeur).getBytes());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
