/*
 * Parses the response as JSON into a string-keyed map kept in UserFragment.cache. It then loads
 * the image at the map's imgurl entry into mAvatar and sets a fixed nickname text. Any exception
 * stops the remaining steps without a message.
 */
package app.anime.list;

import com.ralverel.tool.fragment.UserFragment;

import java.util.HashMap;

// User
// Loads the user avatar and nickname

public class UserInfoCallback extends j.q.a.d.c{
                    public final UserFragment fragment;
                    public UserInfoCallback(UserFragment fragment){
                        this.fragment=fragment;
                        }

                    @Override

                    public void onResponse(String htmls,Exception error){

                            try{fragment.cache=new com.google.gson.Gson().fromJson(htmls,new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {}.getType());
                                fragment.loadImage(((String)fragment.cache.get("imgurl")),fragment.mAvatar);
                                fragment.mQQNick.setText("示例昵称");
                                }
                                catch(Exception e){}
                        }
                }
