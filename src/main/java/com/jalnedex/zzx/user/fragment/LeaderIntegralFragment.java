/*
 * Shows a leader's score history in two ways: as a list, and as a two-line chart of quality and
 * service scores. Tapping a list row that has a project id opens a project detail screen. The host
 * activity must implement LeaderIntegralListener, which supplies the leader id and the chart
 * colours. onCreateView wires the views and posts one request. The handler parses the reply into
 * mData and fills the list, then builds the chart at zero and animates its points up to the scores
 * in baseScoreArray.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.solution_b.ProjectDetail2Activity;
import com.jalnedex.zzx.user.adapter.LeaderIntegralAdapter;
import com.jalnedex.zzx.user.model.LeaderIntegralData;
import com.jalnedex.zzx.user.model.LeaderIntegralInfo;
import com.jalnedex.zzx.user.model.LeaderScoreInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class LeaderIntegralFragment extends BaseFragment {
	private final static String TAG = LeaderIntegralFragment.class.getSimpleName();
	private ListView mIntegralListView;
	private LeaderIntegralAdapter mAdapter;
	private LineChartView mIntegralChart;
	private LineChartData data;
	
	/**
	 * Starts as an empty container and is replaced by each parsed reply; the chart, the viewport
	 * and the tap listener all index its score list.
	 */
	private LeaderIntegralData mData = new LeaderIntegralData();
	private LeaderIntegralListener mIntegralListener = null;
	/**
	 * Row 0 holds quality scores and row 1 holds service scores, each indexed by the point's x
	 * position; the row order matches the order in which the lines are added to the chart.
	 */
	private double baseScoreArray[][];
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity does not implement
		// LeaderIntegralListener, so every host must implement it.
		mIntegralListener = (LeaderIntegralListener)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.new_fragment_leader_integral, null);

		mIntegralListView = (ListView)view.findViewById(R.id.list_integral);
		mAdapter = new LeaderIntegralAdapter(getActivity());
		mIntegralListView.setAdapter(mAdapter);
		mIntegralListView.setFocusable(false);

		mIntegralChart = (LineChartView)view.findViewById(R.id.chart_integral);
		mIntegralChart.setOnValueTouchListener(new ValueTouchListener());
		// Automatic viewport fitting is off, so the fixed 0 to 5 range set in resetViewport stays
		// in place while the points animate up from zero.
		mIntegralChart.setViewportCalculationEnabled(false);
		mIntegralChart.setZoomEnabled(true);
		mIntegralChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
		mIntegralChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

		mIntegralListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LeaderIntegralInfo info = (LeaderIntegralInfo)mAdapter.getItem(position);

				// Rows without a project id are ignored, so tapping them does nothing.
				if(info != null && !CommonUtiles.isEmpty(info.getDeco_CreditRecord_ProjectId())) {
					Intent intent = new Intent(getActivity(), ProjectDetail2Activity.class);
					intent.putExtra("project_id", info.getDeco_CreditRecord_ProjectId());
					startActivity(intent);
				}
			}

		});
		
		// Runs after the views exist because the handler fills the adapter and the chart directly.
		requestIntegralData();
		
		return view;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	private void requestIntegralData() {
		// Without a host listener there is no leader id, so no request is sent.
		if(mIntegralListener == null)
			return;

		HashMap<String, String> mParams = new HashMap<String, String>();
		mParams.put("leaderId", mIntegralListener.getLeaderId());
		mParams.put("userId", AuthUtil.getUserId());

		String url = "https://api.decoration.example/leader_public/getLeaderScoreList";
		AppLog.LOG(TAG, "get leader integral url, parameter is " + mParams.toString());
		ThreadPoolUtils.execute(new HttpPostThread(handForLeaderIntegral, url, mParams, 0));
	}
	
	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * creates the fragment; it updates views, so that must be the UI thread. It expects what codes
	 * 404 and 100 for errors, each shown as a short toast, and 200 with the reply text in obj.
	 */
	Handler handForLeaderIntegral = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if(msg.what == 404) {
				Toast.makeText(BaseApplication.getInstance().getApplicationContext(), "找不到地址", Toast.LENGTH_SHORT).show();
			} else if(msg.what == 100) {
				Toast.makeText(BaseApplication.getInstance().getApplicationContext(), "网络不给力，请检查", Toast.LENGTH_SHORT).show();
			} else if(msg.what == 200) {
                String response = (String)msg.obj;
                
                if(response != null) {
                	mData = JsonParser.getInstnace().getLeaderIntegralList(response);
                	
                	if(mData != null) {
                		mAdapter.initListDat(mData.getList());
                		mAdapter.notifyDataSetChanged();
						
						// Called after notifyDataSetChanged so it works on the refreshed rows.
						CommonUtiles.setListViewHeightBasedOnChildren(mIntegralListView);
						
						// The array is sized to the score count, so 7 scores give a 2 by 7 array.
						// With an empty list the array is left as it was, and the loops that read
						// it run zero times because no points are made.
						if(mData.getScorelist().size() > 0)
							baseScoreArray = new double[2][mData.getScorelist().size()];

						// Order matters: this call builds the chart data with every point at zero,
						// and generateLineData then reads that data and the array to set each
						// point's target.
						generatePointAndAxisValues();
						
						generateLineData();
                	}
                }
			}
		}
	};
	
	private void generatePointAndAxisValues() {
		List<LeaderScoreInfo> scoreList = mData.getScorelist();
		List<AxisValue> axis = new ArrayList<AxisValue>();
		List<PointValue> point1 = new ArrayList<PointValue>();
		List<PointValue> point2 = new ArrayList<PointValue>();

		if(scoreList != null) {
			for(int i = 0; i < scoreList.size(); i++) {
				LeaderScoreInfo info = scoreList.get(i);

				// Points start at 0 and are animated to the stored scores in generateLineData()
				baseScoreArray[0][i] = info.getScoreDetail_quality();
				baseScoreArray[1][i] = info.getScoreDetail_service();
				// Each point's x equals its list index, so a touched point's index maps straight
				// back to scorelist and to the same column of baseScoreArray.
				point1.add(new PointValue(i, 0));
				point2.add(new PointValue(i, 0));

				// The label can be null when the time string does not parse.
				String date = changeDateFormate(info.getScoreTime());
				AxisValue v = new AxisValue(i);
				v.setLabel(date);
				axis.add(v);
			}
		}

		List<Line> lines = new ArrayList<Line>();
		Line line4 = new Line(point1);
		line4.setColor(mIntegralListener.getColorForChart(R.color.char_line_color1));
		line4.setShape(ValueShape.CIRCLE);
		line4.setPointRadius(3);
		line4.setCubic(true);
		line4.setFilled(false);
		line4.setHasLabels(false);
		line4.setHasLabelsOnlyForSelected(false);
		line4.setHasLines(true);
		line4.setStrokeWidth(1);
		line4.setHasPoints(true);
		line4.setPointColor(mIntegralListener.getColorForChart(R.color.char_line_color1));
		lines.add(line4);

		Line line2 = new Line(point2);
		line2.setColor(mIntegralListener.getColorForChart(R.color.char_line_color2));
		line2.setShape(ValueShape.DIAMOND);
		line2.setPointRadius(3);
		line2.setCubic(true);
		line2.setFilled(false);
		line2.setHasLabels(false);
		line2.setHasLabelsOnlyForSelected(false);
		line2.setHasLines(true);
		line2.setStrokeWidth(1);
		line2.setHasPoints(true);
		line2.setPointColor(mIntegralListener.getColorForChart(R.color.char_line_color2));
		lines.add(line2);
		
		data = new LineChartData(lines);

		// Called before the axes are set; it depends only on mData and the chart view.
		resetViewport(); 
		
		// y轴
		int numValues = 5;  
		List<AxisValue> yAxisValues = new ArrayList<AxisValue>();  
		AxisValue value = null;  
		for(int i = 0; i <= numValues; ++i) {
			value = new AxisValue(i);  
			value.setLabel(""+i);
			yAxisValues.add(value); 
		}  

		Axis xAxis = new Axis().setHasLines(true); 
		xAxis.setValues(axis);
		xAxis.setLineColor(mIntegralListener.getColorForChart(R.color.char_line_color));
		xAxis.setTextColor(mIntegralListener.getColorForChart(R.color.black));
		xAxis.setTextSize(10);

		Axis yAxis = new Axis().setHasLines(true); 
		yAxis.setValues(yAxisValues);
		yAxis.setLineColor(mIntegralListener.getColorForChart(R.color.char_line_color));
		yAxis.setTextColor(mIntegralListener.getColorForChart(R.color.black));
		
		data.setAxisXBottom(xAxis);
		data.setAxisYLeft(yAxis);
		data.setBaseValue(Float.NEGATIVE_INFINITY);

		mIntegralChart.setLineChartData(data);
	}
	
	private void generateLineData() {
		// Stops any running animation so the targets are not changed mid-run.
		mIntegralChart.cancelDataAnimation();

		// Modify data targets
		List<Line> lines = data.getLines();
		for (int k = 0; k<lines.size(); ++k) {
			int i = 0;
			for (PointValue value : lines.get(k).getValues()) {
				// Only y moves. For k = 1 and i = 3, the fourth service score becomes the target
				// of the fourth point on the second line.
				value.setTarget(value.getX(), (float) (baseScoreArray[k][i]));
				AppLog.LOG(TAG, "baseScoreArray[k][i] is " + baseScoreArray[k][i]);
				i++;
			}
		}

		// Start new data animation with 1000ms duration
		mIntegralChart.startDataAnimation(1000);
	}
	
	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" string into month-day without zero padding. Calendar.MONTH is
	 * zero-based, so month index 2 with day 5 gives "3-5". On a parse failure the stack trace is
	 * printed and null is returned.
	 */
	private String changeDateFormate(String date) {
		Calendar c = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		try {
			Date d = simpleDateFormat.parse(date);  
			c = Calendar.getInstance();  
			c.setTime(d);
			return (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return null;
	}

	private void resetViewport() {  
		// Reset viewport height range to (0,5)  
		final Viewport v = new Viewport(mIntegralChart.getMaximumViewport());  
		v.bottom = 0;  
		v.top = 5;  
		v.left = 0;  
		// With 7 scores the x range is 0 to 6, one unit per point; with one score, left and right
		// are both 0.
		v.right = mData.getScorelist().size()-1;
		mIntegralChart.setMaximumViewport(v);
		// Setting both the maximum and the current viewport puts the whole range on screen at
		// first, while zoom and horizontal scroll still work inside it.
		mIntegralChart.setCurrentViewport(v);
	}

	/**
	 * Shows a toast with the score time and both scores of the touched point, whichever line it is
	 * on.
	 */
	private class ValueTouchListener implements LineChartOnValueSelectListener {

		@Override  
		public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {  
			// pointIndex is used as the list index because the point x values were set from list
			// positions.
			LeaderScoreInfo info = mData.getScorelist().get(pointIndex);

			StringBuffer sb = new StringBuffer();

			if (info != null) {
				// Rounded to one decimal, half up. BigDecimal.valueOf goes through the double's
				// decimal string, so 4.35 becomes 4.4 rather than 4.3 from the binary value.
				BigDecimal b  =  BigDecimal.valueOf(info.getScoreDetail_service());
				double s_val   =  b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

				b  =  BigDecimal.valueOf(info.getScoreDetail_quality());
				double q_val   =  b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

				// The service score is shown first under the first label, then the quality score
				// under the second.
				sb.append(CommonUtiles.covertDateTimeToDateHM(info.getScoreTime()));
				sb.append("\n");
				sb.append("业主评分：");
				sb.append(""+s_val);
				sb.append("\n");
				sb.append("监理评分：");
				sb.append(""+q_val);
			}  

			Toast.makeText(BaseApplication.getInstance().getApplicationContext(), sb, Toast.LENGTH_SHORT).show();  
		}  

		@Override  
		public void onValueDeselected() {  
		}  

	}

	/**
	 * Implemented by the host activity; getColorForChart takes a colour resource id and returns
	 * the int passed to the chart's colour setters.
	 */
	public interface LeaderIntegralListener {
		public String getLeaderId();
		public int getColorForChart(int id);
	}
}
