/*
 * Shows one information page in a dialog, chosen by the integer argument "num": one of five fruit
 * descriptions, a help page (6) or a player page (7). Before building the page it reads joueur.txt
 * and uses its character count as the current player number, which the player page's buttons later
 * read. On fruit and help pages, the second button closes the dialog and opens a new one for the
 * next page, so the pages form a loop. On the player page, the buttons either empty the current
 * player's six data files or switch joueur.txt to the other player, then restart Accueil and
 * finish the host activity.
 */
package com.zaldanor.snake;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the platform DialogFragment, and the annotation hides the deprecation warnings that come
 * from using it.
 */
@SuppressWarnings("deprecation")
public class MyDialogFragment extends DialogFragment {

    /**
     * Holds the page number read from the arguments, then gets rewritten in the switch to the
     * number of the page that the next button should open.
     */
    private int mNum;
    /**
     * joueur.txt stores the current player only through its length: empty or missing means player
     * 1, two characters means player 2.
     */
    private final String JOUEUR="joueur.txt";
    /**
     * These are player 1's data files. The reset button empties all of them.
     */
    private final String COMPTEUR="compteur.txt",COMPTEURDIAMANT="compteurdiamant.txt",SCORE="score.txt",MEILLEURESCORE="meilleurscore.txt",PROGRESS="progress.txt";
    private final String MUSIQUE="musique.txt";
    /**
     * These are player 2's copies of the same files, marked by the suffix 2, and reset empties
     * them when numJoueur is 2.
     */
    private final String COMPTEUR2="compteur2.txt",COMPTEURDIAMANT2="compteurdiamant2.txt",SCORE2="score2.txt",MEILLEURESCORE2="meilleurscore2.txt",PROGRESS2="progress2.txt";
    private final String MUSIQUE2="musique2.txt";
    /**
     * The value stays 1 when joueur.txt does not exist yet, because the FileNotFoundException path
     * leaves it untouched.
     */
    private int numJoueur=1;
    /**
     * Each reset click adds six names to this list, and the loop below reads only indices 0 to 5.
     */
    private final List<String> fichier=new ArrayList<>();

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so the page
     * number travels in the arguments and not through a constructor.
     */
    public MyDialogFragment() {

    }

    // Creation composants
    // s'occupe d'indiquer le layout du fragment dialog et les actions possibles

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated without attaching it to the container, because the dialog attaches
        // the returned view itself.
        View v = inflater.inflate(R.layout.fragment_sample_dialog, container, false);
        getDialog().setTitle("Bienvenue à vous !");

        try{
            //on regarde la longueur du fichier pour voir de quel joueur il s'agit ensuite
            FileInputStream fIn = getActivity().openFileInput(JOUEUR) ;
            // vérifier si le nombre de caractères dans le fichier (readByte==-1 marque la fin du fichier)
            int readByte=0;
            StringBuilder lire=new StringBuilder();
            // Reads one byte at a time until read() returns -1, so the length counts bytes; for
            // example "**" gives 2.
            while( (readByte=fIn.read())!=-1){
                lire.append((char) readByte);
            }
            String s=lire.toString(); // on a une seule ligne stockée dans s
            // An empty file gives 0 here, and page 7 later turns that into player 1.
            this.numJoueur=s.length();
            fIn.close();
        }
        catch (FileNotFoundException e){
            // A missing file is only logged, and numJoueur keeps its default of 1.
            e.printStackTrace();
        }
        catch (IOException e){
        e.printStackTrace();
    }


        // The caller must have set a "num" argument before the view is built.
        mNum = getArguments().getInt("num");
        TextView tv1 = v.findViewById(R.id.title);
        final TextView tv2 = v.findViewById(R.id.bleu);
        final TextView tv3 = v.findViewById(R.id.noir);
        final TextView tv4 = v.findViewById(R.id.gold);
        Button b1 = v.findViewById(R.id.dismiss);
        Button b2 = v.findViewById(R.id.next);
        ImageView image = v.findViewById(R.id.image);

        //ici le layout change selon le fruit choisi
        image.setImageResource(R.drawable.pamplemousse);
        // Each case fills the page and sets mNum to the next page. The next button therefore
        // cycles kiwi 1 → pamplemousse 4 → gros kiwi 2 → gros pamplemousse 5 → kiwi diamant 3 →
        // kiwi 1. Help 6 and any unknown value lead to kiwi.
        switch (mNum){
            case 1 :
                image.setImageResource(R.drawable.kiwi);
                // Case 1 only changes the image, so the kiwi page shows the layout's default
                // texts.
                mNum = 4 ;
                break;
            case 5 :
                image.setImageResource(R.drawable.grospamplemousse);
                tv1.setText("Gros Pamplemousse");
                tv2.setText("Disponible lorsque votre nombre de points cumulés dépasse : 500");
                tv3.setText("Les gros pamplemousses sont vraiment dangereux ! N'en mangez jamais sauf si vous venez de manger un kiwi diamant, c'est le seul moyen de s'en sortir indemne ! Manger un gros pamplemousse diminue votre score de 10 et vous fait grandir de 3 portions ! ");
                tv4.setText("Pendant le laps de temps après avoir mangé un kiwi diamant : Manger un gros pamplemousse augmente votre score de 10 et votre Snake rétrécie de 3 portions si vous avez au moins 3 portions !");
                tv3.setTextSize(16);
                tv4.setTextSize(16);
                mNum = 3 ;
                break ;
            case 4 :
                image.setImageResource(R.drawable.pamplemousse);
                tv1.setText("Pamplemousse");
                tv2.setText("Disponible lorsque votre nombre de points cumulés dépasse : 100");
                tv3.setText("Les pamplemousses sont très dangereux ! Mais si vous êtes grand et que vous ne prenez qu'une tranche ça ne peut pas faire de mal ! Manger un pamplemousse diminue votre score de 1 et votre Snake rétrécie de 2 portions si vous avez au moins 3 portions ! ");
                tv4.setText("Pendant le laps de temps après avoir mangé un kiwi diamant : Manger un pamplemousse augmente votre score de 2 et votre Snake rétrécie de deux portions si vous avez au moins 3 portions !");
                tv3.setTextSize(16);
                tv4.setTextSize(16);
                mNum = 2 ;
                break ;
            case 3 :
                image.setImageResource(R.drawable.kiwidiamant);
                tv1.setText("Kiwi Diamant (légendaire)");
                tv2.setText("Disponible lorsque votre nombre de points cumulés dépasse : 1000");
                tv3.setText("Les gros kiwis sont parfaits mais le kiwi diamant l'est encore plus ! Manger un kiwi diamant augmente votre score de 2 et votre Snake change de couleur pendant un certain laps de temps. Pendant ce laps de temps les règles associés aux autres fruits changent !!! ");
                tv4.setText("Le but de ce jeu est d'en récolter 100 ce qui remplit la barre du bas de l'écran d'accueil mais bonne chance pour en trouver il n'apparaisse qu'en la présence d'un gros pamplemousse et se transforme en simple gros kiwi si vous avez le culot de manger un gros pamplemousse en sa présence ! ");
                // This page uses a smaller text size because its two descriptions are longer than
                // on the other pages.
                tv3.setTextSize(11);
                tv4.setTextSize(11);
                mNum = 1 ;
                break;
            case 2 :
                image.setImageResource(R.drawable.kiwigeant);
                tv1.setText("Gros Kiwi");
                tv2.setText("Disponible lorsque votre nombre de points cumulés dépasse : 250");
                tv3.setText("Le kiwi est génial mais le gros kiwi est parfait ! Manger un gros kiwi augmente votre score de 3 et votre Snake grandit de 2 portions  ! ");
                tv4.setText("Pendant le laps de temps après avoir mangé un kiwi diamant : Manger un gros kiwi augmente votre score de 5 !");
                mNum = 5;
                break;
            case 6 :
                image.setImageResource(R.drawable.interrogation);
                tv1.setText("AIDE");
                tv2.setText("Ceci est un jeu reposant sur le principe du Snake : on doit manger des fruits pour gagner des points, à chaque fois qu'on en mange le Snake grossit d'une ou plusieurs portions. Il ne faut ni manger sa queue ni sortir de l'écran. Vous ne pouvez pas faire des demi-tours sinon vous retombez sur votre propre queue.");
                tv3.setText(" Appuyer sur Play pour Jouer. Le but du jeu est de récolter 100 kiwis diamants ce qui complètera la jauge en bas de l'écran d'accueil. Pour cela, augmenter votre nombre de points cumulés en jouant pour débloquer de nouveaux fruits. Cliquer sur les fruits de la page d'accueil pour avoir plus d'information sur leurs propriétés respectives.");
                tv4.setText("Bonne chance ! Battez votre propre record, gonflez vos points, débloquez tout les fruits et récupérez 100 kiwis diamants !");
                b2.setText("Voir les caractéristiques des différents fruits");
                tv3.setTextSize(18);
                tv4.setTextSize(18);
                mNum = 1;
                break;
            case 7 :
                image.setImageResource(R.drawable.fleche);
                tv3.setTextSize(20);
                tv2.setTextSize(20);
                //un fichier joueur vide correspond au joueur 1
                if (numJoueur==0)
                    this.numJoueur=numJoueur+1;
                // numJoueur is 1 or 2 here, given the adjustment just above and the only two
                // values the switch button writes.
                tv1.setText("Joueur "+numJoueur);
                tv2.setText("Vous pouvez changer de joueur, jusqu'à deux joueurs peuvent jouer sur la même application. Changer de joueur conserve vos données. ");
                tv4.setText(" Attention en réinitialisant vous perdez les données de ce joueur. Tout redevient comme au début du jeu.");
                tv3.setText(" ");
                b2.setText("Changer de joueur");
                b1.setText("Réinitialiser");
                // mNum stays 7 here, and that is the only way to reach the player-page buttons
                // below.
                break;
            default:
                image.setImageResource(R.drawable.kiwi);
                mNum = 1;
                break;

        }

        //Les actions possibles en fonction de la situation
        if(mNum!=7) {
            // Every case except 7 rewrites mNum to a value from 1 to 5, so this branch serves the
            // fruit and help pages, where the first button only closes the dialog.
            b1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            b2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                    // Après le onDismiss
                    FragmentManager fm = getFragmentManager();
                    // The new dialog is a fresh instance, so it reads joueur.txt again and builds
                    // its page from the argument set just below.
                    MyDialogFragment dialogFragment = new MyDialogFragment();
                    // show() only commits a transaction that runs later, so arguments set right
                    // after it are still in place before onCreateView runs on the new dialog.
                    dialogFragment.show(fm, "Sample Fragment"); // Tag: le nom d'identification

                    // A chaque utilisation du Dialog, on passe a la méthode un entier différent
                    // mNum définit lors de l'appel de l'activité
                    Bundle bundle = new Bundle();
                    // mNum is already the next page number. For example, opening with 4 shows the
                    // pamplemousse page and passes 2, which gives the gros kiwi page.
                    bundle.putInt("num", mNum);
                    dialogFragment.setArguments(bundle);

                }
            });
        }
        else{//si les fichiers sont déjà vides, la réinitialisation ne changera rien...
            b1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Player 2 uses the suffixed files. Any other value, which is 1 after the
                    // adjustment in case 7, uses player 1's files.
                    if(numJoueur==2) {//on réinitialise dans le cas du joueur 2
                        fichier.add(COMPTEUR2);
                        fichier.add(COMPTEURDIAMANT2);
                        fichier.add(SCORE2);
                        fichier.add(MEILLEURESCORE2);
                        fichier.add(PROGRESS2);
                        fichier.add(MUSIQUE2);
                    }
                    else {//on réinitialise dans le cas du joueur 1
                        fichier.add(COMPTEUR);
                        fichier.add(COMPTEURDIAMANT);
                        fichier.add(SCORE);
                        fichier.add(MEILLEURESCORE);
                        fichier.add(PROGRESS);
                        fichier.add(MUSIQUE);
                    }
                    // The bound of 6 matches the six names added in each branch above, so both
                    // must change together.
                    for(int i=0; i<6;i++) {//6 fichiers à effacer, il le faudra mettre à jour si le nombre change...
                        try{
                            // MODE_PRIVATE creates the file or replaces its content, so writing
                            // zero bytes leaves the file empty.
                            FileOutputStream out=getActivity().openFileOutput(fichier.get(i), Context.MODE_PRIVATE);
                            out.write("".getBytes());
                            out.close();
                            //le fichier est réécrit vide
                        }
                        catch (FileNotFoundException e){
                            // A failure on one file is only logged, and the loop goes on to the
                            // remaining files.
                            e.printStackTrace();
                        }
                        catch (IOException e){
                            e.printStackTrace();
                        }
                    }
                    // The dialog is closed first. Then Accueil is started again and the current
                    // activity is finished, so the home screen reloads its values from the emptied
                    // files.
                    dismiss();
                    //pour revenir à la page accueil et prendre en considération les modifications des fichiers
                    Intent accueil=new Intent(getActivity().getApplicationContext(),Accueil.class);
                    MyDialogFragment.this.startActivityForResult(accueil,0);
                    getActivity().finish();
                }
            });

        // This button toggles the player by rewriting joueur.txt, and the next read takes the
        // player number from the new length.
        b2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //ici je change la donnée dans le fichier joueur.txt pour changer de joueur
                if(numJoueur!=2) {//on passe au joueur 2
                    try {
                        FileOutputStream out = getActivity().openFileOutput(JOUEUR, Context.MODE_PRIVATE);
                        // Two characters give a length of 2, which onCreateView reads as player 2.
                        out.write("**".getBytes());
                        out.close();
                        //ceci indique que c'est le joueur deux
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else {//on revient au joueur 1
                    try {
                        FileOutputStream out = getActivity().openFileOutput(JOUEUR, Context.MODE_PRIVATE);
                        // An empty file gives a length of 0, which page 7 shows as player 1 and
                        // reset treats as player 1's files.
                        out.write("".getBytes());
                        out.close();
                        //ceci indique que c'est le joueur un
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // As with reset, the code restarts Accueil and finishes this activity, so the home
                // screen loads the data of the newly selected player.
                dismiss();
                //pour revenir à la page accueil et prendre en considération les modifications des fichiers
                Intent accueil=new Intent(getActivity().getApplicationContext(),Accueil.class);
                MyDialogFragment.this.startActivityForResult(accueil,0);
                getActivity().finish();
            }
        });

    }
        // The same view is returned for every page, with only its texts, image and listeners
        // changed by the code above.
        return v;
    }

}
