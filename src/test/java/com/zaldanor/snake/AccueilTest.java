/*
 * Robolectric tests of the home screen. They write the private files, start the launcher activity
 * through Appli, and check the displayed numbers. They also check the dialog pages opened by the
 * fruit images, by the help icon and by the arrow. The last test checks that a reset clears only
 * the current player's files. chiffres is the shared check that JeuTest also uses on the home
 * screen that follows a game.
 */
package com.zaldanor.snake;

import static com.zaldanor.snake.Appli.cliquer;
import static com.zaldanor.snake.Appli.demarrer;
import static com.zaldanor.snake.Appli.ecrire;
import static com.zaldanor.snake.Appli.lire;
import static com.zaldanor.snake.Appli.suivante;
import static com.zaldanor.snake.Appli.texte;
import static com.zaldanor.snake.Appli.titre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 à 5 : l'accueil, les pages des fruits, l'aide et la page du joueur. */
@RunWith(RobolectricTestRunner.class)
public class AccueilTest {

    /**
     * It compares the four labels with their full expected text and compares the gauge's raw
     * progress with diamants.
     */
    static void chiffres(Activity accueil, int joueur, int compteur, int meilleur, int score, int diamants) {
        assertEquals("Joueur " + joueur, texte(accueil, R.id.joueur));
        assertEquals("Points cumulés : " + compteur, texte(accueil, R.id.compteur));
        assertEquals("Meilleur score : " + meilleur, texte(accueil, R.id.meilleurscore));
        assertEquals("Dernier score : " + score, texte(accueil, R.id.score));
        assertEquals(diamants, ((ProgressBar) accueil.findViewById(R.id.jauge)).getProgress());
    }

    @Test
    public void accueilAfficheLeJoueurCourantEtSesChiffres() throws Exception {
        ecrire("compteur.txt", "150");
        ecrire("meilleurscore.txt", "20");
        ecrire("score.txt", "7");
        ecrire("compteurdiamant.txt", "3");
        // Player 1, because joueur.txt has not been written yet.
        chiffres(demarrer(), 1, 150, 20, 7, 3);

        // joueur 2 : ses fichiers "2" sont vides ou absents
        ecrire("joueur.txt", "**");
        ecrire("compteur2.txt", "");
        chiffres(demarrer(), 2, 0, 0, 0, 0);
    }

    @Test
    public void imagesDesFruitsOuvrentLeursPagesEtSuivantParcourtLeCycle() {
        Activity accueil = demarrer();
        // These are parallel arrays: the image at index i must open the page titled titres[i].
        int[] images = {R.id.kiwi, R.id.pamplemousse, R.id.kiwigeant, R.id.grospamplemousse, R.id.kiwidiamant};
        String[] titres = {"Kiwi", "Pamplemousse", "Gros Kiwi", "Gros Pamplemousse", "Kiwi Diamant (légendaire)"};
        for (int i = 0; i < images.length; i++) {
            cliquer(accueil.findViewById(images[i]));
            assertEquals(titres[i], titre());
            // Each page is dismissed before the next image is tapped, so getLatestDialog always
            // refers to the newly opened dialog.
            cliquer(ShadowDialog.getLatestDialog().findViewById(R.id.dismiss));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        cliquer(accueil.findViewById(R.id.kiwi));
        // Next goes through the five fruit pages and wraps from the diamond kiwi back to Kiwi.
        for (String suivant : new String[] {"Pamplemousse", "Gros Kiwi", "Gros Pamplemousse", "Kiwi Diamant (légendaire)", "Kiwi"}) {
            cliquer(ShadowDialog.getLatestDialog().findViewById(R.id.next));
            assertEquals(suivant, titre());
        }
    }

    @Test
    public void aideMeneAuxFruits() {
        cliquer(demarrer().findViewById(R.id.interrogation));
        assertEquals("AIDE", titre());
        // Next on the help page leads to the first fruit page.
        cliquer(ShadowDialog.getLatestDialog().findViewById(R.id.next));
        assertEquals("Kiwi", titre());
    }

    @Test
    public void changerDeJoueurRevientALAccueilDeLAutreJoueur() throws Exception {
        ecrire("compteur.txt", "150");
        ecrire("compteur2.txt", "300");
        // The arrow opens a page titled with the current player; next switches player and starts
        // the home screen again.
        cliquer(demarrer().findViewById(R.id.fleche));
        assertEquals("Joueur 1", titre());
        cliquer(ShadowDialog.getLatestDialog().findViewById(R.id.next));
        // Switching to player 2 writes two characters, and switching back writes an empty file,
        // which matches numJoueur's length rule.
        assertEquals("**", lire("joueur.txt"));
        Activity accueil = suivante();
        // Player 2 sees the 300 in compteur2.txt; the absent best, last and diamond files read as
        // 0.
        chiffres(accueil, 2, 300, 0, 0, 0);

        cliquer(accueil.findViewById(R.id.fleche));
        assertEquals("Joueur 2", titre());
        cliquer(ShadowDialog.getLatestDialog().findViewById(R.id.next));
        assertEquals("", lire("joueur.txt"));
        chiffres(suivante(), 1, 150, 0, 0, 0);
    }

    @Test
    public void reinitialiserVideLesFichiersDuJoueurCourantSeulement() throws Exception {
        // All six base names are written for both players with different values, so clearing the
        // wrong player's files would show.
        String[] fichiers = {"compteur", "compteurdiamant", "score", "meilleurscore", "progress", "musique"};
        for (String f : fichiers) {
            ecrire(f + ".txt", "12");
            ecrire(f + "2.txt", "34");
        }
        // joueur 1 : ses six fichiers sont vidés, ceux du joueur 2 restent
        cliquer(demarrer().findViewById(R.id.fleche));
        // Dismiss on the player page leaves the current player's files reading as empty and starts
        // the home screen again.
        cliquer(ShadowDialog.getLatestDialog().findViewById(R.id.dismiss));
        for (String f : fichiers) {
            assertEquals("", lire(f + ".txt"));
            assertEquals("34", lire(f + "2.txt"));
        }
        chiffres(suivante(), 1, 0, 0, 0, 0);

        // The same check for player 2: its files ending in 2 are cleared.
        ecrire("joueur.txt", "**");
        cliquer(demarrer().findViewById(R.id.fleche));
        cliquer(ShadowDialog.getLatestDialog().findViewById(R.id.dismiss));
        for (String f : fichiers) {
            assertEquals("", lire(f + "2.txt"));
        }
        chiffres(suivante(), 2, 0, 0, 0, 0);
    }
}
