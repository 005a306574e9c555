/*
 * Reads the current player's saved numbers from private app files and shows them on the home
 * screen; its static helpers are also used by the game screen and the tests. numJoueur picks the
 * player from the length of joueur.txt, and fichier turns a base name into that player's file
 * name. lireNombre reads that file and parses it, so every reader and writer of stats follows one
 * naming rule. An image tap opens the dialog page given by the view's tag, and Play starts the
 * game and closes this screen.
 */
package com.zaldanor.snake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Page d'accueil : le joueur courant et ses chiffres, lus dans les fichiers que MyDialogFragment
 * nomme, les images qui ouvrent ses pages et le bouton Play.
 */
@SuppressWarnings("deprecation")
public class Accueil extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups; each counter line re-reads joueur.txt through
        // lireNombre.
        setContentView(R.layout.activity_accueil);
        ((TextView) findViewById(R.id.joueur)).setText(getString(R.string.joueur, numJoueur(this)));
        ((TextView) findViewById(R.id.compteur)).setText(getString(R.string.compteur, lireNombre(this, "compteur")));
        ((TextView) findViewById(R.id.meilleurscore)).setText(getString(R.string.meilleurscore, lireNombre(this, "meilleurscore")));
        ((TextView) findViewById(R.id.score)).setText(getString(R.string.score, lireNombre(this, "score")));
        // la jauge (max 100) se remplit avec les kiwis diamants récoltés
        ((ProgressBar) findViewById(R.id.jauge)).setProgress(lireNombre(this, "compteurdiamant"));
    }

    // android:onClick des images : leur tag est la page à ouvrir
    public void ouvrirPage(View v) {
        MyDialogFragment dialogFragment = new MyDialogFragment();
        Bundle bundle = new Bundle();
        // The tag must be a string holding an integer; a non-numeric or missing tag makes parseInt
        // throw.
        bundle.putInt("num", Integer.parseInt((String) v.getTag()));
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager(), "Sample Fragment");
    }

    // android:onClick du bouton Play
    public void jouer(View v) {
        startActivity(new Intent(this, Jeu.class));
        // Closing this screen means the game later returns to a new home screen that reads the
        // updated files.
        finish();
    }

    /** Le contenu du fichier, vide s'il n'existe pas encore. */
    static String lire(Context context, String nom) {
        StringBuilder lire = new StringBuilder();
        try {
            FileInputStream fIn = context.openFileInput(nom);
            int readByte;
            // Each byte becomes one char, which is enough for the ASCII digits that
            // Jeu.enregistrer writes.
            while ((readByte = fIn.read()) != -1) {
                lire.append((char) readByte);
            }
            fIn.close();
        } catch (IOException e) {
            // FileNotFoundException : rien n'a encore été enregistré
        }
        return lire.toString();
    }

    /** Comme MyDialogFragment : deux caractères dans joueur.txt pour le joueur 2, sinon le joueur 1. */
    static int numJoueur(Context context) {
        // Any other length, including an empty or missing file, means player 1.
        return lire(context, "joueur.txt").length() == 2 ? 2 : 1;
    }

    /** Le fichier du joueur courant : "compteur" donne compteur.txt, ou compteur2.txt pour le joueur 2. */
    static String fichier(Context context, String nom) {
        return nom + (numJoueur(context) == 2 ? "2" : "") + ".txt";
    }

    /** Le nombre enregistré dans le fichier du joueur courant, 0 s'il est vide ou absent. */
    static int lireNombre(Context context, String nom) {
        String s = lire(context, fichier(context, nom)).trim();
        // For example, "150" gives 150, and an empty or absent file gives 0; text that is not a
        // number makes parseInt throw.
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }
}
