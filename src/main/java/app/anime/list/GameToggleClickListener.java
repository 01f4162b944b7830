/*
 * Toggles the game grid in HomeFragment. The stored "game" preference, true when absent, decides
 * whether the grid is hidden or shown, and the arrow rotates over 400 ms to match. The flipped
 * value is then written back, so the next tap does the opposite.
 */
package app.anime.list;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;

// Game
// Game list show/hide toggle, state saved in preferences
public final class GameToggleClickListener implements View.OnClickListener{

                public final HomeFragment owner;

                public GameToggleClickListener(HomeFragment owner){
                    this.owner=owner;
                    }

                @Override

                public final void onClick(View view){

                        SharedPreferences.Editor editor;
                        // A missing key counts as shown, so the first tap on a fresh install hides
                        // the grid.
                        if(owner.prefs.getBoolean("game",true)){
                            owner.gameGrid.setVisibility(View.GONE);
                            ObjectAnimator.ofFloat(owner.arrowGame,"rotation",90.0F,0.0F).setDuration(400L).start();
                            editor=owner.prefs.edit().putBoolean("game",false);
                        }else{
                            owner.gameGrid.setVisibility(View.VISIBLE);
                            ObjectAnimator.ofFloat(owner.arrowGame,"rotation",0.0F,90.0F).setDuration(400L).start();
                            editor=owner.prefs.edit().putBoolean("game",true);
                        }
                        // commit() writes synchronously, so the next tap reads the new value.
                        editor.commit();

                    }

            }
