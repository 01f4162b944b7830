/*
 * Turns a video listing page into VideoListFragment rows: each card becomes a map with img, name,
 * episode, other and url, read from rawItems at the owner's itemIndex. It keeps no state of its
 * own and reads and writes the owner's public fields and views throughout. FirstChipListener
 * attaches it after hiding the list, and this class shows the list again.
 */
package app.anime.list;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.net.AppUtils2;
import app.util.ViewUtils;

// Parses the video list page

public class FirstChipCallback extends j.q.a.d.c{

                    /**
                     * Fragment whose fields are cleared and refilled. It is fixed at construction.
                     */
                    public final VideoListFragment owner;

                    public FirstChipCallback(VideoListFragment owner){
                            this.owner=owner;
                        }

                @Override

                public void onResponse(String htmls,Exception error){

                        // A non-null error is rethrown so that fetch and parse failures share the
                        // catch below.
                        try{if(error!=null)throw error;
                            // Old rows are dropped before parsing, so a chip tap replaces the list
                            // instead of extending it.
                            owner.currentItem.clear();
                            owner.rawItems.clear();
                            owner.items.clear();
                            owner.getContext();
                            owner.getContext();
                            // The page is narrowed to the list block, then to the part from the
                            // first item marker up to the pagination block; splitting on that
                            // marker gives one string per item.
                            owner.rawItems=new ArrayList<>(Arrays.asList(AppUtils2.substringBetween(AppUtils2.substringBetween(htmls,("<ul class=\"stui-vodlist clearfix\">"),("text-center clearfix\">")),("<li class=\"col-md-6 col-sm-4 col-xs-3\">"),("<ul class=\"stui-page")).split("<li class=\"col-md-6 col-sm-4 col-xs-3\">")));
                            // Each field is read from rawItems at itemIndex, which starts at 0
                            // here and is stepped by advanceIndex after every item.
                            owner.itemIndex=0;
                            // Example: five strings in rawItems give five passes, with itemIndex 0
                            // to 4, and five maps in items.
                            for(int i=0;i<owner.rawItems.size();i++){

                                    // A new map per card, so maps already added to items keep
                                    // their values.
                                    owner.currentItem=new HashMap<String, Object>();
                                    owner.getContext();
                                    owner.currentItem.put("img",AppUtils2.substringBetween(owner.rawItems.get(owner.itemIndex),("data-original=\""),"\""));
                                    owner.getContext();
                                    owner.currentItem.put("name",AppUtils2.substringBetween(owner.rawItems.get(owner.itemIndex),("title=\""),"\""));
                                    owner.getContext();
                                    // episode and other take the first matching span and paragraph
                                    // in the card's markup.
                                    owner.currentItem.put("episode",AppUtils2.substringBetween(owner.rawItems.get(owner.itemIndex),("<span class=\"pic-text text-right\">"),("</span>")));
                                    owner.getContext();
                                    owner.currentItem.put("other",AppUtils2.substringBetween(owner.rawItems.get(owner.itemIndex),("<p class=\"text text-overflow text-muted hidden-xs\">"),("</p>")));
                                    owner.getContext();
                                    // The href is put after the site root to form an absolute url.
                                    owner.currentItem.put("url",("http://www.97kpz.com").concat(AppUtils2.substringBetween(owner.rawItems.get(owner.itemIndex),("href=\""),("\""))));
                                    owner.items.add(owner.currentItem);
                                    VideoListFragment.advanceIndex(owner);

                                }
                            // A new adapter wraps items on every response.
                            owner.recyclerView.setAdapter(owner.new VideoAdapter(owner.items));
                            owner.recyclerView.getAdapter().notifyDataSetChanged();
                            // Hiding the progress bar and showing the list here undoes what
                            // FirstChipListener did before the request.
                            owner.progressBar.setVisibility(View.GONE);
                            owner.recyclerView.setVisibility(View.VISIBLE);

                        }catch(Exception e){
                            // The catch makes the same visibility change, so the list returns even
                            // when parsing fails.
                            owner.progressBar.setVisibility(View.GONE);
                            owner.recyclerView.setVisibility(View.VISIBLE);
                            ViewUtils.showAlert(owner.getActivity(), "加载失败", "请检查网络后重试", 0xFFF44336);
                        }

                }
        }
